// Stand-in for the rendering protobuf messages: plain classes with the getters, has-methods, default
// instances and a builder, as rendering.RenderingParser calls them. Unset fields read as protobuf defaults.
package io.bidmachine.protobuf.rendering;

import com.explorestack.protobuf.ProtocolStringList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Rendering {
    private Rendering() {
    }

    /** Holds the set fields by their proto name. */
    public abstract static class Message {
        /**
         * Messages compare by identity, because equals is never overridden here, whereas protobuf
         * messages compare field by field.
         */
        final Map<String, Object> fields = new HashMap<>();

        boolean has(String field) {
            return fields.containsKey(field);
        }

        @SuppressWarnings("unchecked")
        <T> T get(String field, T unset) {
            Object value = fields.get(field);
            return value == null ? unset : (T) value;
        }

        String str(String field) {
            return get(field, "");
        }

        double num(String field) {
            return get(field, 0.0);
        }

        boolean flag(String field) {
            return get(field, false);
        }

        <T> List<T> list(String field) {
            return Collections.unmodifiableList(get(field, new ArrayList<T>()));
        }

        ProtocolStringList strings(String field) {
            return new ProtocolStringList(this.<String>list(field));
        }

        Map<String, String> map(String field) {
            return Collections.unmodifiableMap(get(field, new LinkedHashMap<String, String>()));
        }
    }

    public static final class Builder<M extends Message> {
        private final M message;

        Builder(M message) {
            this.message = message;
        }

        /**
         * This stores any value under the field name with no type check, so a value of the wrong
         * type only fails later as a ClassCastException in the getter. A null value makes has()
         * true while the getter still returns the unset default. Protobuf setters are typed and
         * throw NullPointerException on null.
         */
        public Builder<M> set(String field, Object value) {
            message.fields.put(field, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<M> add(String field, Object value) {
            ((List<Object>) message.fields.computeIfAbsent(field, k -> new ArrayList<>())).add(value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public Builder<M> put(String field, String key, String value) {
            ((Map<String, String>) message.fields.computeIfAbsent(field, k -> new LinkedHashMap<>())).put(key, value);
            return this;
        }

        /**
         * This returns the builder's own message rather than a new one, so later set, add or put
         * calls on this builder still change the message already built. A protobuf build() returns
         * a separate immutable message and leaves the builder usable.
         */
        public M build() {
            return message;
        }
    }

    public enum CacheType { CACHE_TYPE_UNSPECIFIED, CACHE_TYPE_DISK, CACHE_TYPE_MEMORY, UNRECOGNIZED }

    public enum Orientation { ORIENTATION_UNSPECIFIED, ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAPE, UNRECOGNIZED }

    public static final class Phase {
        public static final class ViewComponent extends Message {
            private static final ViewComponent DEFAULT = new ViewComponent();

            public static ViewComponent getDefaultInstance() { return DEFAULT; }
            public static Builder<ViewComponent> newBuilder() { return new Builder<>(new ViewComponent()); }
            public ViewComponentType getType() { return get("type", ViewComponentType.VIEW_COMPONENT_TYPE_UNSPECIFIED); }
            public String getText() { return str("text"); }
            public String getName() { return str("name"); }
            public Resource getResource() { return get("resource", Resource.getDefaultInstance()); }
            public String getSource() { return str("source"); }
            public String getPlaceholder() { return str("placeholder"); }
            /**
             * An unset layout gives a new empty Layout on every call, where protobuf returns one
             * shared default instance. The same holds for getStyle, getFade, getSlide, getTiming,
             * getUrls and getPayload.
             */
            public Layout getLayout() { return get("layout", new Layout()); }
            public Appearance getAppearance() { return get("appearance", Appearance.getDefaultInstance()); }
            public Map<String, String> getCustomParamsMap() { return map("custom_params"); }
            public List<Measurer> getMeasurersList() { return list("measurers"); }
            public List<RenderingFeature> getFeaturesList() { return list("features"); }
            public List<ScriptConfig> getScriptsList() { return list("scripts"); }

            public enum ViewComponentType {
                VIEW_COMPONENT_TYPE_UNSPECIFIED,
                VIEW_COMPONENT_TYPE_LABEL,
                VIEW_COMPONENT_TYPE_IMAGE,
                VIEW_COMPONENT_TYPE_VIDEO,
                VIEW_COMPONENT_TYPE_MRAID,
                VIEW_COMPONENT_TYPE_COUNTDOWN,
                VIEW_COMPONENT_TYPE_PROGRESS,
                UNRECOGNIZED
            }

            public static final class Layout extends Message {
                public static Builder<Layout> newBuilder() { return new Builder<>(new Layout()); }
                public List<Constraint> getConstraintsList() { return list("constraints"); }

                public static final class Constraint extends Message {
                    public static Builder<Constraint> newBuilder() { return new Builder<>(new Constraint()); }
                    public Anchor getSourceAnchor() { return get("source_anchor", Anchor.ANCHOR_UNSPECIFIED); }
                    public Anchor getTargetAnchor() { return get("target_anchor", Anchor.ANCHOR_UNSPECIFIED); }
                    public String getTarget() { return str("target"); }
                    public double getValue() { return num("value"); }
                    public double getMultiplier() { return num("multiplier"); }

                    public enum Anchor {
                        ANCHOR_UNSPECIFIED,
                        ANCHOR_WIDTH,
                        ANCHOR_HEIGHT,
                        ANCHOR_TOP,
                        ANCHOR_BOTTOM,
                        ANCHOR_LEFT,
                        ANCHOR_RIGHT,
                        ANCHOR_CENTER_X,
                        ANCHOR_CENTER_Y,
                        UNRECOGNIZED
                    }
                }
            }

            public static final class Appearance extends Message {
                private static final Appearance DEFAULT = new Appearance();

                public static Appearance getDefaultInstance() { return DEFAULT; }
                public static Builder<Appearance> newBuilder() { return new Builder<>(new Appearance()); }
                public Background getBackground() { return get("background", Background.getDefaultInstance()); }
                public String getBackgroundColor() { return str("background_color"); }
                public boolean getVisible() { return flag("visible"); }
                public boolean getClickable() { return flag("clickable"); }
                public double getOpacity() { return num("opacity"); }
                public double getFontSize() { return num("font_size"); }
                public String getFontStyle() { return str("font_style"); }
                public boolean getOutlined() { return flag("outlined"); }
                public double getStrokeWidth() { return num("stroke_width"); }
                public String getStrokeColor() { return str("stroke_color"); }
                public String getFillColor() { return str("fill_color"); }
                public String getShadowColor() { return str("shadow_color"); }
                public String getPadding() { return str("padding"); }
                public double getCornerRadius() { return num("corner_radius"); }
                public int getTextNumberOfLines() { return get("text_number_of_lines", 0); }
                public double getTextLineSpacing() { return num("text_line_spacing"); }
                public String getTextAlignment() { return str("text_alignment"); }
                public List<AdaptiveAnimation> getAnimationsList() { return list("animations"); }
            }

            public static final class Measurer extends Message {
                public static Builder<Measurer> newBuilder() { return new Builder<>(new Measurer()); }
                public String getName() { return str("name"); }
                public Map<String, String> getParametersMap() { return map("parameters"); }
            }

            public static final class ScriptConfig extends Message {
                public static Builder<ScriptConfig> newBuilder() { return new Builder<>(new ScriptConfig()); }
                public String getScriptId() { return str("script_id"); }
                public int getPriority() { return get("priority", 0); }
                public String getSource() { return str("source"); }
                public boolean getForMainFrameOnly() { return flag("for_main_frame_only"); }
                public InjectTiming getInjectTiming() { return get("inject_timing", InjectTiming.INJECT_TIMING_UNSPECIFIED); }

                public enum InjectTiming { INJECT_TIMING_UNSPECIFIED, INJECT_TIMING_DOCUMENT_START, INJECT_TIMING_DOCUMENT_END, UNRECOGNIZED }
            }
        }
    }

    public static final class AdaptiveAnimation extends Message {
        public static Builder<AdaptiveAnimation> newBuilder() { return new Builder<>(new AdaptiveAnimation()); }
        public String getEvent() { return str("event"); }
        public Style getStyle() { return get("style", new Style()); }

        public static final class Style extends Message {
            public static Builder<Style> newBuilder() { return new Builder<>(new Style()); }
            public boolean hasFade() { return has("fade"); }
            public FadeAnimationOption getFade() { return get("fade", new FadeAnimationOption()); }
            public boolean hasSlide() { return has("slide"); }
            public SlideAnimationOption getSlide() { return get("slide", new SlideAnimationOption()); }
        }

        public static final class FadeAnimationOption extends Message {
            public static Builder<FadeAnimationOption> newBuilder() { return new Builder<>(new FadeAnimationOption()); }
            public Timing getTiming() { return get("timing", new Timing()); }
        }

        public static final class SlideAnimationOption extends Message {
            public static Builder<SlideAnimationOption> newBuilder() { return new Builder<>(new SlideAnimationOption()); }
            public Timing getTiming() { return get("timing", new Timing()); }
            public String getDirection() { return str("direction"); }
        }

        public static final class Timing extends Message {
            public static Builder<Timing> newBuilder() { return new Builder<>(new Timing()); }
            public String getFunction() { return str("function"); }
            public double getDuration() { return num("duration"); }
        }
    }

    public static final class Background extends Message {
        private static final Background DEFAULT = new Background();

        public static Background getDefaultInstance() { return DEFAULT; }
        public static Builder<Background> newBuilder() { return new Builder<>(new Background()); }
        public boolean hasColor() { return has("color"); }
        public Color getColor() { return get("color", Color.getDefaultInstance()); }
        public boolean hasImage() { return has("image"); }
        public Image getImage() { return get("image", Image.getDefaultInstance()); }
        public double getOpacity() { return num("opacity"); }
        public Placeholder getPlaceholder() { return get("placeholder", Placeholder.getDefaultInstance()); }
    }

    public static final class Placeholder extends Message {
        private static final Placeholder DEFAULT = new Placeholder();

        public static Placeholder getDefaultInstance() { return DEFAULT; }
        public static Builder<Placeholder> newBuilder() { return new Builder<>(new Placeholder()); }
        public boolean hasName() { return has("name"); }
        public String getName() { return str("name"); }
        public boolean hasColor() { return has("color"); }
        public Color getColor() { return get("color", Color.getDefaultInstance()); }
        public boolean hasImage() { return has("image"); }
        public Image getImage() { return get("image", Image.getDefaultInstance()); }
    }

    public static final class Color extends Message {
        private static final Color DEFAULT = new Color();

        public static Color getDefaultInstance() { return DEFAULT; }
        public static Builder<Color> newBuilder() { return new Builder<>(new Color()); }
        public boolean hasContextColor() { return has("context_color"); }
        public String getContextColor() { return str("context_color"); }
        public boolean hasContextGradient() { return has("context_gradient"); }
        public Gradient getContextGradient() { return get("context_gradient", Gradient.getDefaultInstance()); }
        public boolean hasColor() { return has("color"); }
        public String getColor() { return str("color"); }
        public boolean hasGradient() { return has("gradient"); }
        public Gradient getGradient() { return get("gradient", Gradient.getDefaultInstance()); }

        public static final class Gradient extends Message {
            private static final Gradient DEFAULT = new Gradient();

            public static Gradient getDefaultInstance() { return DEFAULT; }
            public static Builder<Gradient> newBuilder() { return new Builder<>(new Gradient()); }
            public String getType() { return str("type"); }
            public String getDirection() { return str("direction"); }
            public ProtocolStringList getColorsList() { return strings("colors"); }
        }
    }

    public static final class Image extends Message {
        private static final Image DEFAULT = new Image();

        public static Image getDefaultInstance() { return DEFAULT; }
        public static Builder<Image> newBuilder() { return new Builder<>(new Image()); }
        public Resource getResource() { return get("resource", Resource.getDefaultInstance()); }
        public ScaleType getScale() { return get("scale", ScaleType.SCALE_TYPE_UNSPECIFIED); }

        public enum ScaleType { SCALE_TYPE_UNSPECIFIED, SCALE_TYPE_NONE, SCALE_TYPE_TO_FILL, SCALE_TYPE_ASPECT_FILL, SCALE_TYPE_ASPECT_FIT, UNRECOGNIZED }
    }

    public static final class Resource extends Message {
        private static final Resource DEFAULT = new Resource();

        public static Resource getDefaultInstance() { return DEFAULT; }
        public static Builder<Resource> newBuilder() { return new Builder<>(new Resource()); }
        public boolean hasBase64() { return has("base64"); }
        public String getBase64() { return str("base64"); }
        public boolean hasUrls() { return has("urls"); }
        public Urls getUrls() { return get("urls", new Urls()); }
        public boolean hasUrl() { return has("url"); }
        public String getUrl() { return str("url"); }
        public boolean hasPayload() { return has("payload"); }
        public Payload getPayload() { return get("payload", new Payload()); }

        public static final class Urls extends Message {
            public static Builder<Urls> newBuilder() { return new Builder<>(new Urls()); }
            public ProtocolStringList getUrlsList() { return strings("urls"); }
        }

        public static final class Payload extends Message {
            public static Builder<Payload> newBuilder() { return new Builder<>(new Payload()); }
            public boolean hasHtml() { return has("html"); }
            public String getHtml() { return str("html"); }
            public boolean hasXml() { return has("xml"); }
            public String getXml() { return str("xml"); }
        }
    }
}
