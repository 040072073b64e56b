/*
 * Base for login request handlers: subclasses implement sdkRequest, and results flow back through
 * a shared Response that observers watch. Building a Request or a Response registers it in a
 * static slot, so sdkNotifyChange always works on the most recently built pair. sdkNotifyChange
 * copies a status code, the request type and the request's content values into that Response and
 * then fires its observers. The login listener and the temp request and context are also static,
 * so every subclass instance shares them.
 */
package com.talnora.os.control;

import android.content.Context;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

import java.util.Observable;

/**
 * 功能：跟SDK有关的请求类
 *
 * 实现本类请继承(extends)本类;
 *
 */
public abstract class SdkManager {
 
	/**
	 * Set by the Request and Response constructors; sdkNotifyChange does nothing until both exist.
	 */
	private static Request mRequest;
	private static Response mResponse;
	/**
	 * Replayed by startSdkRequest; both are null until a subclass assigns them.
	 */
	protected static Request tempRequest;
	protected static Context tempContext;
	private static OnEfunLoginListener mEfunLoginListener;

	public static OnEfunLoginListener getEfunLoginListener() {
		return mEfunLoginListener;
	}

	public static void setEfunLoginListener(OnEfunLoginListener efunLoginListener) {
		SdkManager.mEfunLoginListener = efunLoginListener;
	}
	public abstract void sdkRequest(Context context,Request request);
	public abstract void repeatSdkRequest(Context context,Request request); 
	public abstract String sdkClauseContent(Context context);
	
	public void sdkNotifyChange(String statusCode){//Response通知改变
		if (mResponse != null && mRequest != null) {
			mResponse.setCode(statusCode);
			// The status becomes the request type. For example, a Request of type
			// REQUEST_LOGIN_FACEBOOK (3) gives status 3, with its content values as the inputs.
			mResponse.setStatus(mRequest.requestType, mRequest.getContentValues());
		}
	}
	public void startSdkRequest(){
		repeatSdkRequest(tempContext, tempRequest);
	}
	
	
	public static class Request{
        public static final int REQUEST_LOGIN_EFUN = 1;
        public static final int REQUEST_LOGIN_MAC = 2;
        public static final int REQUEST_LOGIN_FACEBOOK = 3;
        public static final int REQUEST_LOGIN_GOOGLE = 5;
        public static final int REQUEST_LOGIN_TWITTER = 6;
        public static final int REQUEST_REGISTER = 7;
        public static final int REQUEST_RESET_PASSWORD = 8;
        public static final int REQUEST_RETRIEVE_PASSWORD = 9;
        public static final int REQUEST_BIND_MAC = 10;
        public static final int REQUEST_BIND_FACEBOOK = 11;
        public static final int REQUEST_BACK = 12;
        public static final int REQUEST_BIND_TWITTER = 13;
        public static final int REQUEST_BIND_GOOGLE = 14;
        public static final int REQUEST_LOGIN_VK = 15;
        public static final int REQUEST_BIND_VK = 16;
        public static final int REQUEST_ACTIVITY_DESTROY=20;
        
        private String language;//语言
        private String[] contentValues;//各请求对应的内容值
        private int requestType;//上方的(外部类)请求类型
        public Request(){
        	mRequest=this;
        }
        
        public Request setContentValues(String[] values){
        	contentValues=values;
        	return this;
        }
        public String[] getContentValues(){
        	return contentValues;
        }
		
		public Request setRequestType(int type) {
			requestType=type;
			return this;
		}
		
		public int getRequestType() {
			return requestType;
		}
		
		public String getLanguage() {
			return language;
		}
	}
	
	public static class Response extends Observable {
        private String[] inputs;//各请求对应的检验值
		private String code;
        /**
         * Holds -1 until setStatus runs.
         */
        private int status=-1;

		public Response() {
			mResponse=this;
		}

		/**
		 * Returns this same instance, not a new one.
		 */
		public Response newstance() {
			return this;
		}

		public int getStatus() {
			return status;
		}
		
		public String getCode() {
			return code;
		}
		
		public void setCode(String code){
			this.code=code;
		}
		
		public String[] getInputs() {
			return inputs;
		}
		
		public void setStatus(int status, String[] inputs) {
			this.status=status;
			this.inputs = inputs;
			// setChanged must come first; without it, Observable's notifyObservers skips every
			// observer.
			setChanged();
			notifyObservers();
		}
	}
	
}
