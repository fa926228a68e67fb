package util

import dates.DateUtils
import java.util.Date

/** This date shifted by the device's zone offset, so that a local-time format of it reads as UTC. */
fun Date.toUtcFormat(): Date = DateUtils.toServerDate(this)
