/*
 * Both posts send the same format, content and clientip form fields through the inherited client,
 * together with the OAuthInfo. The picture variant adds one file part named "pic" that points at
 * picPath.
 */
package com.brivovo.business.qq.weibo.api;

import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * QQ Weibo posts: t/add (text) and t/add_pic (text and picture). Both return the reply body.
 */
public class WeiboApiClient extends WeiboApiBase {

    /**
     * The version string goes to WeiboApiBase, which supplies client and baseUrl.
     */
    public WeiboApiClient(String version) {
        super(version);
    }

    private static List<NameValuePair> postParams(String format, String content, String clientIp) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("format", format));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("clientip", clientIp));
        return params;
    }

    public String add(OAuthInfo oAuthInfo, String format, String content, String clientIp) {
        return client.request(baseUrl + "/t/add", postParams(format, content, clientIp), oAuthInfo);
    }

    public String addWithPicture(OAuthInfo oAuthInfo, String format, String content,
            String clientIp, String picPath) {
        // The picture is passed as a name-to-path pair, not as bytes.
        List<NameValuePair> files = new ArrayList<NameValuePair>();
        files.add(new BasicNameValuePair("pic", picPath));
        return client.upload(baseUrl + "/t/add_pic", postParams(format, content, clientIp), files,
                oAuthInfo);
    }
}
