/*
 * Holds one static raw list that every reader and writer in the process shares.
 */
package com.brivovo.business.custom;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide cache of the last system messages fetched by PushMessageTask.
 */
public final class PushMessageCache {
	public static List messages = new ArrayList();
}
