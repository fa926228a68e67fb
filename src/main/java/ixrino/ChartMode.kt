/*
 * Three chart views to choose among: logs, spectral and data.
 */
package ixrino

enum class ChartMode {
    LOGS,
    SPECTRAL,
    DATA
}
