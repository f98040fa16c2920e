package com.selrelor.sdk.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of one server request. HttpDispatcher reads type, the T of the anonymous subclass, to
 * parse the reply with Gson; a String callback gets the raw reply text.
 */
public abstract class ResultCallback<T> {

	public Type type;

	public ResultCallback() {
		Type superclass = getClass().getGenericSuperclass();
		type = superclass instanceof ParameterizedType
				? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
	}

	public abstract void onSuccess(T data);

	public abstract void onFailure(Exception e);
}
