/*
 * Wraps LoadSir's builder so callers collect state layouts and a default state, then either commit
 * them globally or keep them in one process-wide LoadSirConfig. getInstance stores the first
 * Builder it receives. Each register call builds a LoadSir from that stored Builder and registers
 * the target with an optional reload listener and convertor.
 */
package com.coder.loadsir;

import android.support.annotation.NonNull;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.Convertor;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * @描述：统一封装LoadSir配置调用
 */
public class LoadSirConfig {

    private LoadSirConfig() {
    }

    private Builder mBuilder;

    private void setBuilder(Builder builder) {
        this.mBuilder = builder;
    }

    private static LoadSirConfig mInstance;

    private LoadSirConfig(Builder builder) {
        this.mBuilder = builder;
    }

    /**
     * Double-checked locking creates the instance once; later calls return that instance and
     * ignore their builder argument.
     */
    public static LoadSirConfig getInstance(Builder builder) {
        if (mInstance == null) {
            synchronized (LoadSirConfig.class) {
                if (mInstance == null) {
                    mInstance = new LoadSirConfig(builder);
                }
            }
        }
        return mInstance;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    public static class Builder {
        public final LoadSir.Builder mBuilder;

        public Builder() {
            mBuilder = LoadSir.beginBuilder();
        }

        /**
         * All four add methods make the same addCallback call, so the method name neither checks
         * nor records what kind of callback is passed.
         */
        public Builder addErrorLayout(Callback callback) {
            mBuilder.addCallback(callback);
            return this;
        }

        public Builder addEmptyLayout(Callback callback) {
            mBuilder.addCallback(callback);
            return this;
        }

        public Builder addLoadingLayout(Callback callback) {
            mBuilder.addCallback(callback);
            return this;
        }

        public Builder addTimeoutLayout(Callback callback) {
            mBuilder.addCallback(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            mBuilder.setDefaultCallback(defaultCallback);
            return this;
        }

        /**
         * Installs the collected callbacks as LoadSir's global default configuration.
         */
        public void commit() {
            mBuilder.commit();
        }

        /**
         * Builds a separate LoadSir from the collected callbacks without touching the global
         * default.
         */
        public LoadSir builder() {
            return mBuilder.build();
        }
    }

    public LoadService register(@NonNull Object target) {
        return register(target, null);
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return register(target, onReloadListener, null);
    }

    /**
     * Every call builds a fresh LoadSir from the stored Builder before wrapping the target; a null
     * listener or convertor is passed through to LoadSir unchanged.
     */
    public <T> LoadService register(Object target, Callback.OnReloadListener onReloadListener, Convertor<T> convertor) {
        return mBuilder.builder().register(target, onReloadListener, convertor);
    }
}
