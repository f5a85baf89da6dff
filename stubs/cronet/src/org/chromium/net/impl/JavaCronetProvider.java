// Stand-in Cronet engine for running the app on the JVM (Robolectric), not Google's implementation.
// Only cronet-api/-common/-shared are on the class path here; this class takes the class name that
// CronetProvider.getAllProviders loads reflectively for the Java fallback engine, so that
// `new CronetEngine.Builder(context).build()` ends up in JvmCronetEngine (HttpURLConnection).
package org.chromium.net.impl;

import android.content.Context;

import org.chromium.net.CronetEngine;
import org.chromium.net.CronetProvider;
import org.chromium.net.ExperimentalCronetEngine;

public class JavaCronetProvider extends CronetProvider {

    /** getAllProviders looks up exactly this public (Context) constructor. */
    public JavaCronetProvider(Context context) {
        super(context);
    }

    @Override
    public CronetEngine.Builder createBuilder() {
        return new ExperimentalCronetEngine.Builder(new JvmCronetEngineBuilder());
    }

    @Override
    public String getName() {
        return CronetProvider.PROVIDER_NAME_FALLBACK;
    }

    @Override
    public String getVersion() {
        return ImplVersion.getCronetVersion();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
