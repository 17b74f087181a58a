/*
 * Shared static helpers for HTTP GET and POST, login, configuration loading, screen metrics, a
 * single reusable loading dialog, toasts and input validation. GET and POST go through one lazily
 * created Apache HttpClient, and extractJson trims each response to its JSON part. Static fields
 * tie the helpers together: the current user read by login, the client, the in-flight GET that
 * cancelRequest aborts, and the screen sizes and density cached by initScreenMetrics. login builds
 * its URL and shop id from AppConfig values that initConfig sets, so initConfig must run first.
 * dpToPx returns 0 until the screen metrics have been measured.
 */
package com.brivovo.business.custom;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.brivovo.business.bean.User;
import com.brivovo.business.dialog.LoadingDialog;
import com.brivovo.business.region.ImageLoader;
import com.brivovo.business.region.PasswordEncoder;
import com.brivovo.business.region.PreferenceUtils;
import com.brivovo.business.service.GetDataService;
import com.brivovo.business.service.PushService;
import com.brivovo.gongyifang.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {

	/**
	 * Read by login for the credentials and set to null by LoginResultHandler when a login fails.
	 */
	public  static User currentUser;
	public  static String TAG ="Utility";
	/**
	 * Zero means not yet measured; the getters call initScreenMetrics on first use.
	 */
	private static int screenWidth, screenHeight;
	/**
	 * Single shared loading dialog. showLoadingDialog creates it when null, and dismissLoading
	 * dismisses and clears it, so the next show builds a fresh one.
	 */
	public  static LoadingDialog loadingDialog = null;
	public  static int lastStatus = -1;
	public  static boolean loggedIn=false;

	/**
	 * Created by whichever of httpGet or httpPost runs first, and both reuse it afterwards. Its
	 * timeouts are therefore 15 s if a GET came first and 10 s if a POST did.
	 */
	private static HttpClient httpClient = null;
	/**
	 * Only httpGet sets this, so cancelRequest can abort an in-flight GET but never a POST.
	 */
	private static HttpGet currentRequest;
	/**
	 * Counts calls to httpGet and httpPost; it is used only in log output.
	 */
	private static int requestCount = 1;
	/**
	 * Stays 0 until initScreenMetrics runs.
	 */
	private static float density;

	/**
	 * 将dp值转换为当前屏幕的px值
	 * @param pxValue
	 * @return int
	 */
	public static int  dpToPx( final float pxValue ) {
	    // Adds 0.5 before truncating, which rounds to the nearest pixel: with density 1.5, 10
	    // gives 15.5, truncated to 15. While density is still 0, every input yields 0.
	    return ( int ) ( pxValue * density + 0.5f );
	}

	/**
	 * 格式化货币
	 * @param price
	 * @return String
	 */
	public static String formatDecimal( double price ) {
		// Always two decimals: 5 gives "5.00" and 3.14159 gives "3.14".
		DecimalFormat decimalFormat = new DecimalFormat("0.00");

		return decimalFormat.format( price );
	}

	/**
	 * Synchronized together with httpPost, so calls run one at a time. Any exception from the
	 * request is caught and logged, leaving json as "", and extractJson then returns null. A
	 * non-200 status or an empty body also ends in null.
	 */
	public static synchronized String httpGet(String url) throws IOException {
		Logger.printString("jsonCount:" +(requestCount++));
		String json = "";
		HttpResponse response = null;
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 15000);
		}
		// Kept in the static field so cancelRequest can abort it.
		currentRequest = new HttpGet(url);
		try {
			response = httpClient.execute(currentRequest);
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				// The early return still runs the finally block, which aborts the request and
				// clears the field.
				return extractJson("");
			}
			final HttpEntity httpEntity = response.getEntity();
			if (httpEntity != null)
				json = EntityUtils.toString(httpEntity, HTTP.UTF_8);
			else
				Logger.logError(TAG, "httpEntity==null");
			// Releases the connection once the body is read; finally then aborts again and clears
			// the field.
			currentRequest.abort();
		} catch (SocketTimeoutException e) {
			Logger.printString("SocketTimeoutException==>获取数据超时");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.printString("exception==>获取数据异常");
		} finally {
			if (currentRequest != null) {
				currentRequest.abort();
				currentRequest = null;
			}
		}

		return extractJson(json);
	}

	/**
	 * Returns null for a null response or a non-200 status. Only UnsupportedEncodingException is
	 * caught here, so an IOException from execute reaches the caller; ApiRequestTask catches it
	 * and reports an empty result.
	 */
	public static synchronized String httpPost(String url, List<NameValuePair> params) throws IOException {
		Logger.printString("jsonCount:" +(requestCount++));
		String json = null;
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, 10000);
		}
		final HttpPost request = new HttpPost(url);
		HttpResponse response;
		try {
			// Sends params as UTF-8 form-encoded name=value pairs in the request body.
			request.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			response = httpClient.execute(request);
			if (response == null) {
				return json;
			}

			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				return json;
			}
			json = extractJson(EntityUtils.toString(response.getEntity(), HTTP.UTF_8));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			if (request != null) {
				// Runs on every exit path, including the early returns, to release the connection.
				request.abort();
			}
		}
		return json;
	}

	public static void cancelRequest() {
		if (currentRequest != null) {
			currentRequest.abort();
			currentRequest = null;
		}
	}

	/**
	 * 显示铺满屏幕的加载对话框
	 * 
	 * @param activity
	 */
	public static void showLoadingDialog(final Activity activity) {
		try {
			/*在生成Dialog的时候,height和width都为MATCH_PARENT*/
			if(loadingDialog==null){
				// Built and sized to the full screen only on first use; later calls re-show the
				// same dialog.
				loadingDialog = new LoadingDialog(activity);
				WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
				lp.height = getScreenHeight(activity);
				lp.width = getScreenWidth(activity);
			}
			loadingDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isImageDefault(Context context,ImageView imageView){
		return isDefaultIcon(context, imageView);
	}

	/**
	 * Compares dot-separated numeric parts from left to right, walking only the parts that both
	 * versions have. "1.2.3" against "1.3" is true, and "1.2" against "1.2.1" is
	 * false. A non-numeric part throws NumberFormatException.
	 */
	public static boolean isNewerVersion(String oldVision,String newVision){
		String []oldVisions = oldVision.split("\\.");
		String []newVisions = newVision.split("\\.");
		// Equal strings return false before any part is parsed.
		if(oldVision.equals(newVision)) return false;
		if(oldVisions == null || newVision == null) return false;
		int i = 0,length=Math.min(oldVisions.length, newVisions.length);
		for(; i <length; i++){
			if(Integer.valueOf(newVisions[i]).intValue() > Integer.valueOf(oldVisions[i]).intValue()){
				return true;
			}
			if(Integer.valueOf(newVisions[i]).intValue() < Integer.valueOf(oldVisions[i]).intValue()){
				return false;
			}
		}
		return false;
	}
	

	/**
	 * 判断是否是默认图标
	 * 
	 * @param context
	 * @param img
	 * @return boolean true|是默认图标,false|不是默认图标
	 */
	private static boolean isDefaultIcon(Context context,final ImageView img) {
		// Defaults to true, so an ImageView with no drawable, or one whose comparison throws,
		// counts as showing the default icon.
		boolean result = true;
		if (img.getDrawable() != null) {
			try {
				final Drawable.ConstantState constantState = img.getDrawable().getConstantState();
				final Drawable drawable = context.getResources().getDrawable(R.drawable.default_icon);
				// Compares ConstantState objects rather than the Drawables themselves, since
				// getDrawable returns a new Drawable object on each call.
				result = constantState.equals(drawable.getConstantState());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 清空缓存的所有数据
	 */
	public static void logout(Context context) {
		// Clears GetDataService's data before stopping the service. It then drops the image cache
		// and removes the stored share keys and payment option flags.
		GetDataService.clearAll();
		context.stopService(new Intent(context,GetDataService.class));
		AppUtils.loggedIn=false;
		ImageLoader.clearCache();
		PreferenceUtils.clear(context, "sina_app_key","sina_app_secret","sina_redirect_url","qq_app_key","qq_app_secret","qq_redirect_url",
				"can_wappay", "can_embed", "can_comepay", "can_return", "can_pay_on_delivery", "support_shop_delivery");
	}

	/**
	 * 判断是否为纯英文和数字
	 * 
	 * @param text
	 * @return boolean true|纯英文和数字,false|不是有效的数字
	 */
	public static boolean isAlphanumeric(String text) {
		// The * quantifier lets an empty string match, and matches() requires the whole text to
		// fit the pattern.
		final String regx = "[a-zA-Z0-9]*";
		return text.matches(regx);
	}

	/**
	 * 关闭正在加载提示窗;
	 * 
	 */
	public static void dismissLoading() {
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				// Nulling the field makes the next showLoadingDialog create a new dialog.
				loadingDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示正在加载...对话框;
	 * 
	 */
	public static void displayLoading(Activity activity) {
		showLoadingDialog(activity);
	}


	/**
	 * 开启推送服务Alarm;
	 * 
	 */
	public static void startPushAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Activity.ALARM_SERVICE);
		PendingIntent pi = null;
		// Ten minutes in milliseconds: 10 * 60 * 1000 = 600000.
		long interval = 10 * 60 * 1000;
		Intent intent = new Intent(context, PushService.class);
		// Request code 1 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
		// AlarmManager replaces the earlier alarm instead of adding another.
		pi = PendingIntent.getService(context, 1, intent,PendingIntent.FLAG_UPDATE_CURRENT);
		// A trigger time of 0 is already in the past, so PushService starts at once and then again
		// every interval.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 0, interval, pi);
	}

	/**
	 * 获取屏幕的宽度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getScreenWidth(Activity activity) {
		// Measures only while the cached width is still 0.
		if (screenWidth == 0)
			initScreenMetrics(activity);
		return screenWidth;
	}

	public static String fixHtmlImages(String str) {

		int startIndex = -1;
		if (str == null) {
			return null;
		}
		// Upper-case <IMG is lowered so a single indexOf search finds both spellings.
		String strCopy = str.replace("<IMG", "<img");
		// 先找到第一个"<img"匹配符号
		startIndex = strCopy.indexOf("<img");
		// Example: <img src="a" height="50"> gives midStr <img src="a" height="50" without the
		// closing ">". It gains width="100%" and loses the height attribute, and the result is
		// <img src="a"  width="100%">.
		while (startIndex != -1) {
			// 如果找到了第一个"<img"匹配，那么同时也要找到 ">"匹配，这样可以截取到这个<img 标签字符串
			int endIndex = strCopy.indexOf(">", startIndex + 1);
			String startStr = strCopy.substring(0, startIndex);// 标签前的最后一部分字符串
			String endStr = strCopy.substring(endIndex, strCopy.length());// 标签后的第一部分字符串
			String midStr = strCopy.substring(startIndex, endIndex);// 代表这个<img 的标签 (不包括>)
			// 分别处理当前图片的width与height属性值
			if (midStr.contains("width=\"")) {
				// Replaces a quoted width value of up to five characters, for example width="640"
				// becomes width="100%".
				midStr = midStr.replaceFirst("width=\".{0,5}\"", "width=\"" + "100%" + "\"");
			} else {
				midStr += " " + "width=\"" + "100%" + "\"";
			}
			if (midStr.contains("height=\"")) {
				// Deletes a quoted height value of up to five characters, together with the
				// attribute name.
				midStr = midStr.replaceFirst("height=\".{0,5}\"", "");
			}
			// 处理完这个<img的标签后,重新连接成一个新的字符串
			strCopy = startStr + midStr + endStr;
			// 继续找下一个<img 标签的匹配,如果没有找到,那么就返回 -1
			startIndex = strCopy.indexOf("<img", startIndex + 1);
		}
		return strCopy;
	}

	/**
	 * 获取手机当前的显示状态（分辨率）
	 * 
	 * @param activity
	 */
	public static void initScreenMetrics(Activity activity) {

		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm with the default display's size in pixels and its density.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;

	}

	/**
	 * 获取屏幕的高度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getScreenHeight(Activity activity) {
		if (screenHeight == 0)
			initScreenMetrics(activity);
		return screenHeight;
	}

	/**
	 * 获取16sp默认字号对应的px值
	 * 
	 * @param context
	 * @return
	 */
	public static int getDefaultTextPx(Context context) {
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;
		// Converts 16 sp to pixels, rounded: scaledDensity 2.0 gives 32.5, truncated to 32.
		return (int) (16 * scale + 0.5f);
	}

	/**
	 * 以GET方式打开URL的输入流，失败时返回null
	 */
	public static InputStream openStream(String url) {
		URL requestUrl;
		try {
			requestUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) requestUrl
					.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			int code = connection.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				// The caller owns the returned stream and must close it. Any other response code
				// falls through to return null.
				return connection.getInputStream();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (ProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	public static byte[] bitmapToBytes(Bitmap bitmap) {

		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteStream);
		// The bitmap is recycled here, so callers must not draw or reuse it afterwards.
		bitmap.recycle();
		byte[] datas = byteStream.toByteArray();
		try {
			byteStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datas;
	}
	
	/**
	 * 验证邮箱格式
	 * @param checkStr
	 * @return
	 */
	public static boolean isValidEmail(String checkStr) {
		boolean valid = true ;
		final String regex = "[a-zA-Z0-9](\\w|\\.\\w)+@\\w+(\\.\\w+)+" ;
		if(!checkStr.matches(regex)){
			valid = false ;
		}
		return valid;
	}

	/**
	 * 验证手机号是否有效
	 * @param phone
	 * @return
	 */
	public static boolean isValidPhone(String phone) {
		boolean valid = false;

		// 去掉手机号码中的86前缀
		for(;;){
			// Eleven digits beginning with 13, 14, 15 or 18.
			String regex = "^(13|14|15|18)\\d{9}$";
			Pattern p = Pattern.compile(regex);
			Matcher m = p.matcher(phone);
			if (!m.matches()) {
				// 验证手机号是否以86开头
				if (phone.startsWith("86") && phone.length() == 13) {
					// "8613812345678" (13 characters) keeps its last 11, "13812345678", and the
					// loop checks again. After stripping, the length is 11, so neither prefix
					// branch can fire again and the loop always ends.
					phone = phone.substring(phone.length() - 11, phone.length());
					continue ;
				}
				// 验证是否以+86开头
				if (phone.startsWith("+86") && phone.length() == 14) {
					phone = phone.substring(phone.length() - 11, phone.length());
					continue ;
				}
				break;
			} else {
				valid = true;
				break ;
			}
		}

		return valid;
	}

	public static String getAppKey(){
		return "YOUR_APP_KEY";
	}

	/**
	 * 初始化APP的一些配置信息；
	 * 
	 * @param context
	 */
	public static void initConfig(Context context) {
		// An internal_flag of "0" selects the first set of server URLs; any other value selects
		// the set whose resource names end in 1.
		AppConfig.shopId=context.getResources().getString(R.string.shopid);
		if(context.getString(R.string.internal_flag).equals("0")){
			AppConfig.baseUrl=context.getResources().getString(R.string.url_head);
			AppConfig.secureBaseUrl=context.getResources().getString(R.string.url_head_gyf);
			AppConfig.imageBaseUrl=context.getResources().getString(R.string.url_image_head);
			AppConfig.urlImageHeadWooGift=context.getResources().getString(R.string.url_image_head_woo_gift);
			AppConfig.urlDownload=context.getResources().getString(R.string.url_download);
			AppConfig.wooWebUrlHead = context.getResources().getString(R.string.woo_web_url_head);
		}else{
			AppConfig.baseUrl=context.getResources().getString(R.string.url_head1);
			AppConfig.secureBaseUrl=context.getResources().getString(R.string.url_head_gyf1);
			AppConfig.imageBaseUrl=context.getResources().getString(R.string.url_image_head1);
			AppConfig.urlImageHeadWooGift=context.getResources().getString(R.string.url_image_head_woo_gift1);
			AppConfig.urlDownload=context.getResources().getString(R.string.url_download1);
			AppConfig.wooWebUrlHead = context.getResources().getString(R.string.woo_web_url_head1);
		}
		
		// Built after the branch because they depend on baseUrl. The %s is left in place for a
		// later String.format with the shop id.
		AppConfig.inviteUrl = AppConfig.baseUrl + "invite?shopid=%s";
		AppConfig.shareUrlFormat = AppConfig.baseUrl + "share?shopid=%s";
		// Logging is enabled only when debug_mode is "0".
		Logger.enabled=context.getString(R.string.debug_mode).equals("0");
	}

	/**
	 * 显示一个Toast消息；
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示一个jsonMessage消息；
	 * 
	 * @param context
	 * @param json
	 */
	public static void showJsonMessage(Context context, String json) {
		try {
			final JSONObject jsonObj = new JSONObject(json);
			// Shows a toast only when a non-null message key exists; JSON that fails to parse is
			// logged and otherwise ignored.
			if(!jsonObj.isNull("message")){
				showShortToast(context, jsonObj.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 用户登录
	 * 
	 * @param callback
	 */
	public static void login(final LoginListener callback) {
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		// currentUser must be set before calling, because its email and password are read here.
		// The password goes through PasswordEncoder.encode before it is sent.
		params.add(new BasicNameValuePair("username", currentUser.userEmail));
		params.add(new BasicNameValuePair("password",PasswordEncoder.encode(currentUser.userPassword)));
		params.add(new BasicNameValuePair("shopid", AppConfig.shopId));
		final String url = AppConfig.baseUrl + "userLogin";
		// The result arrives later through LoginResultHandler, which reports success or failure to
		// callback.
		new HttpRequest().execute(url,params, new LoginResultHandler(callback));
	}

	public static void showToast(String text,Context context) {
		// Long duration, unlike showShortToast, and shown through the application context rather
		// than the given one.
		Toast.makeText(context.getApplicationContext(), text,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * 截取响应中的JSON数组或对象部分，失败时返回null
	 * 
	 * @param result
	 * @return
	 */
	private static String extractJson(String result) {
		// When the first "[" comes before the first "{", or there is no "{", returns the span from
		// that "[" to the last "]". Otherwise it returns the span from the first "{" to the last
		// "}". For example, cb({"a":1}) gives {"a":1}. Null or empty input gives null after logging.
		Logger.logVerbose(TAG, TAG + " before strOA,result:" + result);
		if (result != null) {
			try {
				if (result.length() > 0) {
					int objectStart = result.indexOf("{");
					int arrayStart = result.indexOf("[");
					// With neither bracket present, objectStart is -1 and substring throws. The
					// catch then falls through to the null return.
					return arrayStart != -1 && (arrayStart < objectStart || objectStart == -1) ? result.substring(arrayStart, result.lastIndexOf("]") + 1)
							: result.substring(objectStart, result.lastIndexOf("}") + 1);
				}
			} catch (Exception e) {
				Logger.logError(TAG, "strOA 字符串截取异常!");
				e.printStackTrace();
			}
		}
		Logger.logError(TAG, "获取数据异常:json==null");
		return null;
	}

}
