/*
 * Connects to the credentials service through the e_2 base class, passing the context, looper,
 * settings and connection callbacks up to it. The constructor turns the caller's options into a
 * private copy, using DEFAULT when none are given, and sets the current logging mode on it; z
 * hands that copy over as a Bundle. When a binder arrives, t turns it into a
 * CredentialsServiceProxy, reusing a same-process implementation registered under the descriptor
 * string that D returns.
 */
package auth.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import auth.AuthConfig;

import com.google.android.gms.common.api.c_2;
import com.google.android.gms.common.internal.e_2;

import gms.ClientConfig;

/**
 * Client for communicating with CredentialsService.
 */
public final class CredentialsClient extends e_2 {
    private final AuthConfig.CredentialsOptions options;

    public CredentialsClient(Context context, Looper looper, ClientConfig clientSettings,
                             AuthConfig.CredentialsOptions options, c_2.a_2 conCallbacks, c_2.b_2 conListener) {
        super(context, looper, 68, clientSettings, conCallbacks, conListener);

        AuthConfig.CredentialsOptions.Builder optionsBuilder;
        // A null argument is replaced by a copy of DEFAULT, so the options field is never null.
        if (options == null) {
            optionsBuilder = new AuthConfig.CredentialsOptions.Builder(AuthConfig.CredentialsOptions.DEFAULT);
        } else {
            optionsBuilder = new AuthConfig.CredentialsOptions.Builder(options);
        }

        // The logging mode is always replaced with LoggingMode.current(), whatever the caller's
        // options held.
        optionsBuilder.setLoggingMode(LoggingMode.current());
        this.options = new AuthConfig.CredentialsOptions(optionsBuilder);
    }

    @Override
    protected final IInterface t(IBinder binder) {
        CredentialsServiceProxy service;
        // A null binder yields a null service instead of a proxy.
        if (binder == null) {
            service = null;
        } else {
            IInterface anInterface = binder.queryLocalInterface(D());

            if (anInterface instanceof CredentialsServiceProxy) {
                service = (CredentialsServiceProxy) anInterface;
            } else {
                service = new CredentialsServiceProxy(binder);
            }
        }
        return service;
    }

    @Override
    protected final Bundle z() {
        return options.toBundle();
    }

    @Override
    protected final String D() {
        return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
    }

    @Override
    protected final String E() {
        return "com.google.android.gms.auth.api.credentials.service.START";
    }

    @Override
    public final int l() {
        return 12800000;
    }
}
