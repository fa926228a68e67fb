/*
 * Abstract application base whose injection behaviour comes entirely from DaggerApplication.
 */
package app.injection;

public abstract class InjectingBase extends dagger.android.DaggerApplication {
}
