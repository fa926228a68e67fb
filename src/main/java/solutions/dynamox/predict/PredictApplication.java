/*
 * Application class that supplies the Dagger injector built by DaggerAppComponent and, once the
 * base onCreate has run, plants a NoOpLogTree into Logger.
 */
package solutions.dynamox.predict;

import dagger.android.AndroidInjector;

import app.di.DaggerAppComponent;

import app.injection.InjectingBase;

import logging.Logger;

import solutions.dynamox.DynamoxApplication;

import app.attachments.NoOpLogTree;

public class PredictApplication extends DynamoxApplication {

   @Override
   protected AndroidInjector<? extends InjectingBase> applicationInjector() {
      return DaggerAppComponent.builder().create(this);
   }


   @Override
   public void onCreate() {
      super.onCreate();
      Logger.plant(new NoOpLogTree());
   }
}
