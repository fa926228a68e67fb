/*
 * Parses firmware version text into a major.minor.patch triple with an optional two-digit type
 * prefix and a one-character suffix, compares versions by that triple alone, and formats them
 * back. parse and fromBytes share one regex, and both return the default Legacy 0.1.0 version when
 * the text does not match or a number fails to parse, so neither returns null.
 */
package solutions.dynamox.ble.dynaApi;

import logging.Logger;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FwVersion {

    public final DynaModel product;
    public VersionType versionType = VersionType.Legacy;
    public int major = 0;
    public int minor = 1;
    public int patch = 0;
    public String suffix = "";

    public enum VersionType {
        /**
         * The code string is the prefix written by format and toString; fromType maps text back
         * using only its first character.
         */
        Legacy(""), Base("00"), Async("10"), AdjustableFreq("20"), HighFreq("30");
        String type;

        VersionType(String t) {
            this.type = t;
        }

        /**
         * Only the first character counts, so "15" and "10" both give Async; null or a first
         * character outside 0–3 gives Legacy.
         */
        public static VersionType fromType(String type) {
            if (type != null)
                switch (type.getBytes()[0]) {
                    case '0':
                        return Base;
                    case '1':
                        return Async;
                    case '2':
                        return AdjustableFreq;
                    case '3':
                        return HighFreq;
                }
            return Legacy;
        }
    }

    public static FwVersion parse(String fwVersion) {
        try {
            FwVersion v = new FwVersion();
            Pattern r = Pattern.compile("([a-zA-Z]+)?(?:\\.?)(?:([0-9]+)\\.)?([0-9]+)(?:\\.)([0-9]+)(?:\\.)([0-9]+)([a-zA-Z+-]?).*");
            Matcher m = r.matcher(fwVersion);
            if (!m.matches()) {
                return v;
            } else {
                v.versionType = VersionType.fromType(m.group(2));
                v.major = Integer.parseInt(Objects.requireNonNull(m.group(3)));
                v.minor = Integer.parseInt(Objects.requireNonNull(m.group(4)));
                v.patch = Integer.parseInt(Objects.requireNonNull(m.group(5)));
                // Group 6 always takes part in a match, so an absent suffix is an empty string,
                // not null.
                v.suffix = m.group(6);
            }

            return v;
        } catch (Exception e) {
            Logger.error("Parsing Fw Exp: %s", e.getMessage());
            return new FwVersion();
        }
    }

    public static FwVersion fromBytes(byte[] fwVersion, DynaModel product) {
        try {
            // Decodes with the platform default charset.
            String s = new String(fwVersion);
            Pattern r = Pattern.compile("([a-zA-Z]+)?(?:\\.?)(?:([0-9]+)\\.)?([0-9]+)(?:\\.)([0-9]+)(?:\\.)([0-9]+)([a-zA-Z+-]?).*");
            Matcher m = r.matcher(s);
            if (m.matches()) {
                VersionType type = VersionType.fromType(m.group(2));
                int major = Integer.parseInt(Objects.requireNonNull(m.group(3)));
                int minor = Integer.parseInt(Objects.requireNonNull(m.group(4)));
                int patch = Integer.parseInt(Objects.requireNonNull(m.group(5)));
                String suffix = m.group(6);
                FwVersion v = new FwVersion(product, type, major, minor, patch, suffix);
                Logger.info("FW_VERSION: %s", v.toString());
                return v;
            }
        } catch (Exception e) {
            Logger.error("Parsing Fw Exp: %s", e.getMessage());
        }
        return new FwVersion();
    }

    public static FwVersion of(int major, int minor, int patch) {
        return new FwVersion(VersionType.Base, major, minor, patch);
    }

    /**
     * Also true for equal triples; type and suffix play no part.
     */
    public boolean isAtLeast(FwVersion other) {
        return !isOlderThan(other);
    }

    /**
     * Major decides first, then minor, then patch; for example 2.0.0 is not older than 1.9.9.
     */
    public boolean isOlderThan(FwVersion other) {
        if (major < other.major) return true;
        if (major > other.major) return false;
        if (minor < other.minor) return true;
        if (minor > other.minor) return false;
        return patch < other.patch;
    }

    @Override
    public boolean equals(Object obj) {
        // Like hashCode, equality ignores product, versionType and suffix, so Legacy 1.2.3 equals
        // Async 1.2.3.
        if (!(obj instanceof FwVersion)) return false;
        FwVersion other = (FwVersion) obj;
        return major == other.major && minor == other.minor && patch == other.patch;
    }

    @Override
    public int hashCode() {
        return Objects.hash(major, minor, patch);
    }

    public FwVersion() {
        product = DynaModel.DyP;
    }

    public String format() {
        if (versionType == null || versionType == VersionType.Legacy)
            return major + "." + minor + "." + patch + suffix;
        return versionType.type + "." + major + "." + minor + "." + patch + suffix;
    }

    @Override
    public String toString() {
        if (versionType == null || versionType == VersionType.Legacy)
            return major + "." + minor + "." + patch + suffix;
        return versionType.type + "." + major + "." + minor + "." + patch + suffix;
    }

    public FwVersion(VersionType type, int major, int minor, int patch) {
        this.product = DynaModel.DyP;
        this.versionType = type;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = "";
    }

    public FwVersion(DynaModel product, VersionType versionType, int major, int minor, int patch, String suffix) {
        this.versionType = versionType;
        this.product = product;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.suffix = suffix;
    }
}
