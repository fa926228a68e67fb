/*
 * Groups one acquisition's measurements by sensor type into velocity, temperature and acceleration
 * lists of MeasurementSample, and keeps the cycle status that came with them. The no-argument
 * constructor gives three empty lists with an OK status. The pair constructor copies the status
 * and sorts each measurement into its list. The getters hand out the same mutable lists, so
 * callers share and can change them.
 */
package solutions.dynamox.predict.measuring;

import android.util.Pair;

import dyna.signal.CycleResult;

import java.util.ArrayList;
import java.util.List;

import measurement.Measurement;

public class MeasurementResult {
	private final List<MeasurementSample> velocities;
	private final List<MeasurementSample> temperatures;
	private final List<MeasurementSample> accelerations;
	private final CycleResult status;

	public MeasurementResult() {
		this.velocities = new ArrayList<>();
		this.temperatures = new ArrayList<>();
		this.accelerations = new ArrayList<>();
		this.status = CycleResult.OK;
	}

	public MeasurementResult(Pair<CycleResult, List<Measurement>> data) {
		this.velocities = new ArrayList<>();
		this.temperatures = new ArrayList<>();
		this.accelerations = new ArrayList<>();
		status = data.first;
		// Measurements whose sensor type matches none of the three cases are skipped and appear in
		// no list. The order within each list follows the input order.
		for (Measurement measurement : data.second) {
			switch (measurement.getSensorType()) {
				case Temperature:
					temperatures.add(new MeasurementSample(measurement));
					break;
				case Velocity:
					velocities.add(new MeasurementSample(measurement));
					break;
				case Acceleration:
					accelerations.add(new MeasurementSample(measurement));
					break;
			}
		}
	}

	public List<MeasurementSample> getAccelerations() {
		return accelerations;
	}

	public CycleResult getStatus() {
		return status;
	}

	public List<MeasurementSample> getTemperatures() {
		return temperatures;
	}

	public List<MeasurementSample> getVelocities() {
		return velocities;
	}
}
