/*
 * Contract for a stored measurement entity: its metric, date and numeric value can be set, but
 * only the metric and value can be read back.
 */
package solutions.dynamox.predict.measuring;

import app.model2.EntityModel;

import java.util.Date;

public interface Measurement extends EntityModel {
	void setMetric(MetricType metric);

	void setDate(Date date);

	void setValue(double value);

	double getValue();

	MetricType getMetric();
}
