/*
 * Builds on Robolectric's per-method class-loader settings and marks two package prefixes as not
 * to be acquired. Their classes then load through the normal loader rather than the instrumenting
 * one, so every test shares one copy of their static state.
 */
package com.brivovo.business;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner that leaves httpclient and the stub server to the plain class loader, so the
 * app talks to the one stub server of the JVM over real sockets.
 */
public class ShopTestRunner extends RobolectricTestRunner {

	public ShopTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// The Builder starts from the default configuration, so only these two exclusions change,
		// and each prefix ends in a dot to match whole packages.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http.")
				.doNotAcquirePackage("com.brivovo.stub.")
				.build();
	}
}
