/*
 * Converts a raw string response into the subclass's type argument T and reports it through three
 * abstract callbacks. The constructor resolves T by reflection once and stores it in mType. onNext
 * then chooses a conversion from mType: direct parsing for String and the boxed primitives, Gson
 * for anything else. Parse and conversion failures go to onIError with different codes, stream
 * errors go to onINetError, and completion is ignored.
 */
package com.by.zhangying.adhelper.https.impl;

import com.by.zhangying.adhelper.config.ADContant;
import com.by.zhangying.adhelper.util.ADUtil;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.observers.DisposableObserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Stack;

/**
 * @description 公共标准回调接口,单泛型实例变量<br>
 */
public abstract class IDisposableObserver<T> extends DisposableObserver<String> {
    public static final String TAG = "IRequestCallback";
    public static final String SKIPPED_TYPE_VARIABLE = "T";

    public String tag;

    public Type mType;

    public Stack<Class> mStack;

    // Resolves the concrete type argument T from the subclass hierarchy
    private void init() {
        Class cls = getClass();
        mStack = new Stack<Class>();

        // Pushes the runtime class and each superclass up to the direct subclass of
        // IDisposableObserver, so popping visits that direct subclass first and the runtime class
        // last.
        while (cls != null) {
            mStack.add(cls);
            if (IDisposableObserver.class.getName().equals(cls.getSuperclass().getName())) {
                break;
            } else {
                cls = cls.getSuperclass();
            }
        }
        // Takes the first superclass signature whose first argument is not the bare variable T.
        // Example: with B<T> extends IDisposableObserver<T> and C extends B<User>, popping B sees
        // T and skips it, then C yields User. If none qualifies, mType stays null and mStack is
        // kept.
        while (mStack.size() > 0) {
            Type type = mStack.pop().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            Type[] typeArguments = ((ParameterizedType) type).getActualTypeArguments();
            if (typeArguments == null || typeArguments.length <= 0 || typeArguments[0] == null || SKIPPED_TYPE_VARIABLE.equals(typeArguments[0].toString())) {
                continue;
            }
            mType = typeArguments[0];
            mStack.clear();
            mStack = null;
            break;
        }
    }

    public IDisposableObserver() {
        init();
    }

    public IDisposableObserver(String tag) {
        this.tag = tag;
        init();
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Stream-level failures skip conversion and go to onINetError after logging.
     */
    @Override
    public void onError(Throwable e) {
        ADUtil.loge(TAG, "onError: " + e.getMessage(), true);
        onINetError(e);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(String response) {
        ADUtil.loge(TAG, "onNext: " + response);

        // An empty body counts as success with null rather than as an error.
        if (ADUtil.isEmpty(response)){
            onISuccess(null);
            return;
        }

        // mType is null when no concrete argument was found at construction, and every response
        // then fails as a conversion error.
        if (mType == null){
            onIError(ADContant.HTTP_ERROR_GSON_CONVERT,ADContant.EXCEPTION_ERROR_GSON_CONVERT);
            return;
        }

        ByteArrayInputStream bais = null;
        InputStreamReader isr = null;

        try {
            // Identity checks on Class match only these exact types, so parameterized or other
            // types fall through to Gson.
            if (mType == String.class){
                onISuccess((T)response);
            }else if (mType == Boolean.class){
                // Boolean.valueOf yields true only for "true" in any letter case; any other text
                // gives false, not an error.
                onISuccess((T)Boolean.valueOf(response));
            }else if (mType == Byte.class){
                onISuccess((T)Byte.valueOf(response));
            }else if (mType == Character.class){
                if (response.length() != 1){
                    onIError(ADContant.HTTP_ERROR_OTHER,new IOException("Expected body of length 1 for Character conversion but was " + response.length()));
                }else {
                    onISuccess((T)Character.valueOf(response.charAt(0)));
                }
            }else if (mType == Double.class){
                onISuccess((T)Double.valueOf(response));
            }else if (mType == Float.class){
                onISuccess((T)Float.valueOf(response));
            }else if (mType == Integer.class){
                onISuccess((T)Integer.valueOf(response));
            }else if (mType == Long.class){
                onISuccess((T)Long.valueOf(response));
            }else if (mType == Short.class){
                onISuccess((T)Short.valueOf(response));
            }else {
                // The body is encoded as UTF-8 bytes and read back through the shared Gson's JSON
                // reader, using the adapter for mType.
                TypeAdapter<T> adapter = (TypeAdapter<T>) ADContant.getGson().getAdapter(TypeToken.get(mType));
                bais = new ByteArrayInputStream(response.getBytes("UTF-8"));
                isr = new InputStreamReader(bais, "UTF-8");
                onISuccess(adapter.read(ADContant.getGson().newJsonReader(isr)));
            }
    } catch (NumberFormatException e) {
            e.printStackTrace();
            ADUtil.loge(TAG,"onError: NumberFormatException error,please check.",true);
            onIError(ADContant.HTTP_ERROR_OTHER,e);
        } catch (Exception e) {
            e.printStackTrace();
            ADUtil.loge(TAG, "onError: Gson format error,please check.",true);
            onIError(ADContant.HTTP_ERROR_GSON_CONVERT,ADContant.EXCEPTION_ERROR_GSON_CONVERT);
        } finally {
            try {
                if (bais!=null)
                    bais.close();
                if (isr!=null)
                    isr.close();
            } catch (IOException e) {
                    e.printStackTrace();
            }
        }
    }


    /**
     * 成功回调处理
     */
    public abstract void onISuccess( T response);

    /**
     * 失败回调处理
     */
    public abstract void onIError(int code, Throwable e);

    /**
     * 网络异常回调处理
     */
    public abstract void onINetError(Throwable e);

}
