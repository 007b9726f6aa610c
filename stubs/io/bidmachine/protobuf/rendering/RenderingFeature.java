// Stand-in for the rendering feature protobuf message (the broken-creative detector), as
// rendering.RenderingParser reads it.
package io.bidmachine.protobuf.rendering;

import java.util.List;

public final class RenderingFeature extends Rendering.Message {
    public static Rendering.Builder<RenderingFeature> newBuilder() { return new Rendering.Builder<>(new RenderingFeature()); }
    public boolean hasBrokenCreativeDetector() { return has("broken_creative_detector"); }
    /**
     * An unset detector gives a new empty instance on every call, where protobuf returns one
     * shared default instance; getConfiguration behaves the same way.
     */
    public BrokenCreativeDetector getBrokenCreativeDetector() { return get("broken_creative_detector", new BrokenCreativeDetector()); }

    public static final class BrokenCreativeDetector extends Rendering.Message {
        public static Rendering.Builder<BrokenCreativeDetector> newBuilder() { return new Rendering.Builder<>(new BrokenCreativeDetector()); }
        public boolean hasConfiguration() { return has("configuration"); }
        public Configuration getConfiguration() { return get("configuration", new Configuration()); }

        public static final class Configuration extends Rendering.Message {
            public static Rendering.Builder<Configuration> newBuilder() { return new Rendering.Builder<>(new Configuration()); }
            public List<Algorithm> getAlgorithmsList() { return list("algorithms"); }
            public String getStopAfter() { return str("stop_after"); }
            public double getTimeout() { return num("timeout"); }
            public float getDownscaleFactor() { return get("downscale_factor", 0f); }
            public boolean getErrorOnly() { return flag("error_only"); }
            public boolean getAllowDuplicate() { return flag("allow_duplicate"); }
            public float getWeightThreshold() { return get("weight_threshold", 0f); }
        }

        public static final class Algorithm extends Rendering.Message {
            public static Rendering.Builder<Algorithm> newBuilder() { return new Rendering.Builder<>(new Algorithm()); }
            public String getName() { return str("name"); }
            public double getThreshold() { return num("threshold"); }
            public double getWeight() { return num("weight"); }
        }
    }
}
