/*
 * Lets each kind of request supply its own way to turn one ServiceRequest into the contents of a
 * Message.
 */
package com.brivovo.business.service;

import android.content.Context;
import android.os.Message;

/**
 * Fills a service message with the result of one request.
 */
public interface DataFactory {
	void fillMessage(Context context, ServiceRequest request, Message message);
}
