/*
 * RxJava Function that keeps a fixed set of read parameters and, for each Pair it receives, calls
 * DynaBleController.readAxisStatic with those parameters and that Pair. This lets a stream map
 * scan pairs into axis reads without a lambda.
 */
package solutions.dynamox.predict.ble;

import android.util.Pair;

import ble.BleSession;

import io.reactivex.functions.Function;

import solutions.dynamox.predict.spectral.SpectralConfig;

/**
 * Pair mapper
 */
public final class ScanPairMapper implements Function {
   public final DynaBleController store;
   public final int channel;
   public final int window;
   public final SpectralConfig spectralConfig;
   public final Integer limit;
   public final BleSession filter;

   public ScanPairMapper(DynaBleController store, int channel, int window, SpectralConfig spectralConfig, Integer limit, BleSession filter) {
      this.store = store;
      this.channel = channel;
      this.window = window;
      this.spectralConfig = spectralConfig;
      this.limit = limit;
      this.filter = filter;
   }

   @Override
   public final Object apply(Object value) {
      // The input has to be an android.util.Pair, otherwise the cast throws. The result is
      // whatever readAxisStatic returns.
      return DynaBleController.readAxisStatic(store, channel, window, spectralConfig, limit, filter, (Pair) value);
   }
}
