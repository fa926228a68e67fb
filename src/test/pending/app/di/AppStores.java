package app.di;

import android.content.Context;

import com.google.gson.Gson;

import io.requery.reactivex.ReactiveEntityStore;

/** The app's database as its component opens it (AppModule.provideDao), for tests outside app.di. */
public final class AppStores {
    private AppStores() {
    }

    public static ReactiveEntityStore<Object> open(Context context) {
        return new AppModule().provideDao(context, new Gson());
    }
}
