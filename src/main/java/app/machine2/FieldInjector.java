/*
 * Assigns a MachineQuery into MachineInfoFragment's presenter field.
 */
package app.machine2;

import app.machine.MachineQuery;

public final class FieldInjector {
  public static void injectBinding(MachineInfoFragment target, MachineQuery binding) {
    target.presenter = binding;
  }
}
