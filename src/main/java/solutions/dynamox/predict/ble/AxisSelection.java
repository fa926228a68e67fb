/*
 * Axis choices offered to the user, each tied to a label string resource and to the dyna.signal
 * Axis it stands for. AccelerationMap converts an Axis into a selection, asDynaAxis converts it
 * back, and axesInfo gives the "on … axis" phrase.
 */
package solutions.dynamox.predict.ble;

import com.google.gson.annotations.SerializedName;

import dyna.signal.Axis;

import solutions.dynamox.predict.R;

/**
 * The SerializedName values are the serialized forms, so renaming a constant does not change stored
 * data.
 */
public enum AxisSelection {
   @SerializedName("x") X(R.string.x_axis, Axis.X),
   @SerializedName("y") Y(R.string.y_axis, Axis.Y),
   @SerializedName("z") Z(R.string.z_axis, Axis.Z),
   @SerializedName("all") All(R.string.all_axis_sel, Axis.All);
   final Axis mAxis;

   final int label;

   AxisSelection(int label, Axis axis) {
      mAxis = axis;
      this.label = label;
   }

   /**
    * A null axis is treated as All. An Axis constant that has no case here gives null.
    */
   public static AxisSelection AccelerationMap(Axis axis) {
      if (axis == null) {
         return All;
      }

      switch (axis) {
         case All:
            return All;
         case X:
            return X;
         case Y:
            return Y;
         case Z:
            return Z;
         default:
            return null;
      }
   }

   public Axis asDynaAxis() {
      return mAxis;
   }

   /**
    * Returns a string resource id for the current constant. The 0 in the default branch is not
    * reached by the four constants declared here.
    */
   public int axesInfo() {
      switch (this) {
         case All:
            return R.string.on_all_axis;
            case X:
            return R.string.on_x_axis;
            case Y:
            return R.string.on_y_axis;
            case Z:
            return R.string.on_z_axis;

         default:
         return 0;
      }

   }

   public int label() {
      return label;
   }
}
