/*
 * Converts protobuf rendering messages into the app's model objects. Unusable input is mostly
 * reported through Logger and turned into null or a missing field rather than stopping the parse.
 * parseViewComponent is the entry point: it maps the component type, then builds layout,
 * appearance, animations, measurers, an optional broken-creative detector configuration and
 * scripts, and delegates to the other static parsers. parseBackground relies on parseColor and
 * parseImage, parseColor relies on parseGradient, and both parseImage and parseViewComponent rely
 * on parseResource. Every parser treats null and the protobuf default instance alike as "not set",
 * and no state is kept between calls.
 */
package rendering;

import com.appodeal.ads.y5;
import com.explorestack.protobuf.ProtocolStringList;

import io.bidmachine.AnchorKinds;
import io.bidmachine.protobuf.rendering.Rendering;
import io.bidmachine.protobuf.rendering.RenderingFeature;
import io.sentry.android.core.s0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import base.ParserBase;

import diagnostics.ParseMessage;

import geometry.Insets;

import gradients.GradientSpec;

import images.ImageSpec;

import logging.Logger;

import lookup.ValueParsers;

import model.AnimationEvent;
import model.AnimationModel;
import model.AppearanceModel;
import model.BackgroundFill;
import model.BackgroundModel;
import model.Base64Resource;
import model.BrokenCreativeDetectorConfig;
import model.ColorBackgroundFill;
import model.ColorPlaceholder;
import model.ColorSource;
import model.DetectorAlgorithm;
import model.DetectorAlgorithmType;
import model.FontStyle;
import model.GradientColor;
import model.GradientDirection;
import model.GradientType;
import model.HtmlResource;
import model.ImageBackgroundFill;
import model.ImagePlaceholder;
import model.LayoutModel;
import model.MeasurerModel;
import model.NamedPlaceholder;
import model.ScriptInjectTiming;
import model.ScriptModel;
import model.SlideDirection;
import model.SolidColor;
import model.StopAfter;
import model.TextAlignment;
import model.TimingFunction;
import model.UrlResource;
import model.ViewComponentKind;
import model.ViewComponentModel;

import numbers.Rounding;

import payloads.XmlResource;

import placeholders.PlaceholderValue;

import reporting.UnsupportedValueMessage;

import resources.ResourceValue;

/**
 * Abstract holder of static parsing functions; callers use the methods directly, with no instance
 * needed.
 */
public abstract class RenderingParser extends ParserBase {
    /**
     * Returns null when the component is null, is the default instance, or has a type that maps to
     * no kind. Otherwise every sub-parse runs and its result, possibly null, goes into the
     * ViewComponentModel. nativeParser is handed through to the model without being used here.
     */
    public static ViewComponentModel parseViewComponent(Rendering.Phase.ViewComponent viewComponent, com.moloco.sdk.internal.publisher.nativead.parser.a_2 nativeParser) {
        ViewComponentKind kind;
        ArrayList measurers;
        LayoutModel layoutModel;
        AppearanceModel appearanceModel;
        Object found;
        RenderingFeature feature;
        RenderingFeature.BrokenCreativeDetector brokenCreativeDetector;
        RenderingFeature.BrokenCreativeDetector.Configuration configuration;
        // Stays null unless a feature carries a detector configuration that yields at least one
        // recognised algorithm.
        BrokenCreativeDetectorConfig detectorConfig = null;
        // Protobuf getters return the shared default instance for an unset message, so an identity
        // comparison with it is how "not set" is detected throughout this class.
        if (viewComponent != null && viewComponent != Rendering.Phase.ViewComponent.getDefaultInstance()) {
            Rendering.Phase.ViewComponent.ViewComponentType type = viewComponent.getType();
            if (type == null) {
                kind = null;
            } else {
                // Only these six types produce a kind. Any other value is logged and leaves kind
                // null, which skips all parsing and ends in the null return at the bottom.
                switch (type) {
                    case VIEW_COMPONENT_TYPE_LABEL:
                        kind = ViewComponentKind.Label;
                        break;
                    case VIEW_COMPONENT_TYPE_IMAGE:
                        kind = ViewComponentKind.Image;
                        break;
                    case VIEW_COMPONENT_TYPE_VIDEO:
                        kind = ViewComponentKind.Video;
                        break;
                    case VIEW_COMPONENT_TYPE_MRAID:
                        kind = ViewComponentKind.Mraid;
                        break;
                    case VIEW_COMPONENT_TYPE_COUNTDOWN:
                        kind = ViewComponentKind.Countdown;
                        break;
                    case VIEW_COMPONENT_TYPE_PROGRESS:
                        kind = ViewComponentKind.Progress;
                        break;
                    default:
                        Logger.log(new UnsupportedValueMessage(type, 4));
                        kind = null;
                        break;
                }
            }
            if (kind != null) {
                String text = viewComponent.getText();
                // Empty text becomes null, but name, source and placeholder are passed on as they
                // are, empty strings included.
                String nonEmptyText = text.length() > 0 ? text : null;
                String name = viewComponent.getName();
                // A resource that cannot be parsed yields null here without stopping the component
                // parse.
                ResourceValue resource = parseResource(viewComponent.getResource());
                String source = viewComponent.getSource();
                String placeholder = viewComponent.getPlaceholder();
                Rendering.Phase.ViewComponent.Layout layout = viewComponent.getLayout();
                if (layout == null) {
                    // A missing layout gives zero values, zero multipliers, zero offsets and no
                    // anchors.
                    layoutModel = new LayoutModel(0.0f, 0.0f, 0.0f, 0.0f, null, null, null, null, null, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
                } else {
                    // There are eight slots, one per mapped source anchor. Each constraint
                    // overwrites its slot, so when two constraints share a source anchor the later
                    // one wins.
                    float secondValue = 0.0f;
                    float firstValue = 0.0f;
                    float secondMultiplier = 0.0f;
                    float firstMultiplier = 0.0f;
                    float thirdOffset = 0.0f;
                    float fourthOffset = 0.0f;
                    float fifthOffset = 0.0f;
                    float sixthOffset = 0.0f;
                    float seventhOffset = 0.0f;
                    float eighthOffset = 0.0f;
                    s0_2 fourthAnchor = null;
                    s0_2 fifthAnchor = null;
                    s0_2 sixthAnchor = null;
                    s0_2 seventhAnchor = null;
                    s0_2 thirdAnchor = null;
                    s0_2 eighthAnchor = null;
                    for (Rendering.Phase.ViewComponent.Layout.Constraint constraint : layout.getConstraintsList()) {
                        Rendering.Phase.ViewComponent.Layout.Constraint.Anchor sourceAnchor = constraint.getSourceAnchor();
                        Rendering.Phase.ViewComponent.Layout.Constraint.Anchor targetAnchor = constraint.getTargetAnchor();
                        String target = constraint.getTarget();
                        // Values and multipliers come from double fields and are narrowed to
                        // float, which can lose precision on large or very exact numbers.
                        float value = (float) constraint.getValue();
                        // The source anchor's ordinal is translated through a lookup table to
                        // cases 1 to 8. A null anchor gives -1, and like any value not mapped to 1
                        // to 8 it reaches the default branch, where it is logged and the
                        // constraint is skipped.
                        switch (sourceAnchor == null ? -1 : EnumMappings.$EnumSwitchMapping$0[sourceAnchor.ordinal()]) {
                            // Cases 1 and 2 keep a value and a multiplier and ignore the
                            // constraint's target and target anchor.
                            case 1:
                                firstValue = value;
                                firstMultiplier = (float) constraint.getMultiplier();
                                continue;
                            case 2:
                                secondMultiplier = (float) constraint.getMultiplier();
                                secondValue = value;
                                continue;
                            case 3:
                                // The anchor is replaced only when AnchorKinds.kindOf returns non-zero, but
                                // the offset is recorded either way. An offset can therefore be
                                // set while its anchor stays null or keeps an earlier constraint's
                                // target.
                                int thirdKind = AnchorKinds.kindOf(targetAnchor);
                                if (thirdKind != 0) {
                                    thirdAnchor = new s0_2(thirdKind, target);
                                }
                                thirdOffset = value;
                                continue;
                            case 4:
                                int fourthKind = AnchorKinds.kindOf(targetAnchor);
                                if (fourthKind != 0) {
                                    fourthAnchor = new s0_2(fourthKind, target);
                                }
                                fourthOffset = value;
                                continue;
                            case 5:
                                int fifthKind = AnchorKinds.kindOf(targetAnchor);
                                if (fifthKind != 0) {
                                    fifthAnchor = new s0_2(fifthKind, target);
                                }
                                fifthOffset = value;
                                continue;
                            case 6:
                                int sixthKind = AnchorKinds.kindOf(targetAnchor);
                                if (sixthKind != 0) {
                                    sixthAnchor = new s0_2(sixthKind, target);
                                }
                                sixthOffset = value;
                                continue;
                            case 7:
                                int seventhKind = AnchorKinds.kindOf(targetAnchor);
                                if (seventhKind != 0) {
                                    seventhAnchor = new s0_2(seventhKind, target);
                                }
                                seventhOffset = value;
                                continue;
                            case 8:
                                int eighthKind = AnchorKinds.kindOf(targetAnchor);
                                if (eighthKind != 0) {
                                    eighthAnchor = new s0_2(eighthKind, target);
                                }
                                eighthOffset = value;
                                continue;
                            default:
                                // The skipped constraint changes no slot, so earlier settings for
                                // every anchor survive.
                                Logger.log(new AnchorMessage(sourceAnchor, 0));
                                continue;
                        }
                    }
                    // The argument order is not slot order: values first, then multipliers, then
                    // anchors three to eight, then their offsets in the same order.
                    layoutModel = new LayoutModel(firstValue, secondValue, firstMultiplier, secondMultiplier, thirdAnchor, fourthAnchor, fifthAnchor, sixthAnchor, seventhAnchor, eighthAnchor, thirdOffset, fourthOffset, fifthOffset, sixthOffset, seventhOffset, eighthOffset);
                }
                Rendering.Phase.ViewComponent.Appearance appearance = viewComponent.getAppearance();
                if (appearance == null || appearance == Rendering.Phase.ViewComponent.Appearance.getDefaultInstance()) {
                    // An unset appearance skips all property parsing below and uses the
                    // two-argument constructor with a null background.
                    appearanceModel = new AppearanceModel(null, 131071);
                } else {
                    // The background may come back null when unset; that is passed into the model
                    // unchanged.
                    BackgroundModel background = parseBackground(appearance.getBackground());
                    Integer backgroundColor = ValueParsers.colorFromString(appearance.getBackgroundColor());
                    Boolean visible = appearance.getVisible();
                    Boolean clickable = appearance.getClickable();
                    // Numeric properties come from double getters, so an unset one arrives as 0.0f
                    // rather than null. The string-based colors and enums, by contrast, can be
                    // null.
                    Float opacity = Float.valueOf((float) appearance.getOpacity());
                    Float fontSize = Float.valueOf((float) appearance.getFontSize());
                    String fontStyle = appearance.getFontStyle();
                    // A font style string that matches no FontStyle constant leaves fontStyleValue
                    // null.
                    FontStyle fontStyleValue = (FontStyle) ValueParsers.findByValue(FontStyle.values(), fontStyle);
                    Boolean outlined = appearance.getOutlined();
                    Float strokeWidth = Float.valueOf((float) appearance.getStrokeWidth());
                    Integer strokeColor = ValueParsers.colorFromString(appearance.getStrokeColor());
                    Integer fillColor = ValueParsers.colorFromString(appearance.getFillColor());
                    Integer shadowColor = ValueParsers.colorFromString(appearance.getShadowColor());
                    String padding = appearance.getPadding();
                    Insets paddingInsets = null;
                    // Padding holds four comma-separated numbers
                    List paddingParts = padding == null ? null : StringsKt.split(padding, new String[]{","}, false, 0);
                    // Fewer than four parts leaves padding null, and any parts after the fourth
                    // are ignored. Example: "4, 8,4 ,8,2" trims to left 4, top 8, right 4, bottom
                    // 8.
                    if (paddingParts != null && paddingParts.size() >= 4) {
                        try {
                            // All four parts are parsed before the Insets is built. So a single
                            // non-number such as "4,x,4,8" throws, the catch swallows it, and
                            // padding stays null with nothing logged.
                            float left = Float.parseFloat(StringsKt.trim((CharSequence) paddingParts.get(0)).toString());
                            float top = Float.parseFloat(StringsKt.trim((CharSequence) paddingParts.get(1)).toString());
                            float right = Float.parseFloat(StringsKt.trim((CharSequence) paddingParts.get(2)).toString());
                            float bottom = Float.parseFloat(StringsKt.trim((CharSequence) paddingParts.get(3)).toString());
                            paddingInsets = new Insets(left, top, right, bottom, 1);
                        } catch (Exception ignored) {
                        }
                    }
                    Float cornerRadius = Float.valueOf((float) appearance.getCornerRadius());
                    Integer textNumberOfLines = appearance.getTextNumberOfLines();
                    Float textLineSpacing = Float.valueOf((float) appearance.getTextLineSpacing());
                    TextAlignment textAlignment = (TextAlignment) ValueParsers.findByValue(TextAlignment.values(), appearance.getTextAlignment());
                    // An unmatched alignment string falls back to Center, while the other
                    // unmatched enum strings above stay null.
                    appearanceModel = new AppearanceModel(background, backgroundColor, visible, clickable, opacity, fontSize, fontStyleValue, outlined, strokeWidth, strokeColor, fillColor, shadowColor, paddingInsets, cornerRadius, textNumberOfLines, textLineSpacing, textAlignment == null ? TextAlignment.Center : textAlignment);
                }
                // Custom parameters are handed over as the protobuf map, without filtering.
                Map<String, String> customParamsMap = viewComponent.getCustomParamsMap();
                // Animations are read from the appearance message even when it was treated as
                // unset above; an empty list yields an empty map.
                List<Rendering.AdaptiveAnimation> animationsList = viewComponent.getAppearance().getAnimationsList();
                HashMap animations = parseAnimations(animationsList);
                List<Rendering.Phase.ViewComponent.Measurer> measurersList = viewComponent.getMeasurersList();
                // No measurers give null rather than an empty list, whereas scripts further down
                // give an empty list.
                if (measurersList == null || measurersList.isEmpty()) {
                    measurers = null;
                } else {
                    // collectionSizeOrDefault presizes the list to the source size, falling back
                    // to 10 only for non-collection iterables.
                    measurers = new ArrayList(CollectionsKt.collectionSizeOrDefault(measurersList, 10));
                    for (Rendering.Phase.ViewComponent.Measurer measurer : measurersList) {
                        String measurerName = measurer.getName();
                        Map<String, String> parametersMap = measurer.getParametersMap();
                        measurers.add(new MeasurerModel(measurerName, parametersMap));
                    }
                }
                List<RenderingFeature> featuresList = viewComponent.getFeaturesList();
                // Only the first feature whose broken-creative detector has a configuration is
                // used; later matching features are ignored.
                if (!featuresList.isEmpty()) {
                    Iterator<RenderingFeature> featureIterator = featuresList.iterator();
                    while (true) {
                        if (featureIterator.hasNext()) {
                            found = featureIterator.next();
                            feature = (RenderingFeature) found;
                            if (feature.hasBrokenCreativeDetector() && feature.getBrokenCreativeDetector().hasConfiguration()) {
                                break;
                            }
                        } else {
                            // Reaching the end without a match leaves found null, which in turn
                            // makes configuration null.
                            found = null;
                            break;
                        }
                    }
                    RenderingFeature renderingFeature = (RenderingFeature) found;
                    if (renderingFeature == null || (brokenCreativeDetector = renderingFeature.getBrokenCreativeDetector()) == null) {
                        configuration = null;
                    } else {
                        configuration = brokenCreativeDetector.getConfiguration();
                    }
                    if (configuration != null) {
                        List<RenderingFeature.BrokenCreativeDetector.Algorithm> algorithmsList = configuration.getAlgorithmsList();
                        ArrayList algorithms = new ArrayList();
                        // Algorithms whose name matches no DetectorAlgorithmType are dropped one
                        // by one rather than failing the whole configuration.
                        for (RenderingFeature.BrokenCreativeDetector.Algorithm algorithm : algorithmsList) {
                            DetectorAlgorithmType algorithmType = (DetectorAlgorithmType) ValueParsers.findByValue(DetectorAlgorithmType.values(), algorithm.getName());
                            DetectorAlgorithm algorithmModel = algorithmType == null ? null : new DetectorAlgorithm(algorithmType, (float) algorithm.getThreshold(), (float) algorithm.getWeight());
                            if (algorithmModel != null) {
                                algorithms.add(algorithmModel);
                            }
                        }
                        // If no algorithm survives, a message is logged and no detector config is
                        // produced. If only some survive, a different message is logged and the
                        // survivors are kept. Example: three algorithms with one unknown name give
                        // a config with two algorithms and one log entry.
                        if (algorithms.isEmpty()) {
                            Logger.log(new ParseMessage(28));
                        } else {
                            if (algorithms.size() != algorithmsList.size()) {
                                Logger.log(new ParseMessage(29));
                            }
                            StopAfter stopAfter = (StopAfter) ValueParsers.findByValue(StopAfter.values(), configuration.getStopAfter());
                            // Stop-after falls back to AnyCreative when its string is
                            // unrecognised, and the timeout is cast to long.
                            detectorConfig = new BrokenCreativeDetectorConfig((long) configuration.getTimeout(), configuration.getDownscaleFactor(), configuration.getErrorOnly(), configuration.getAllowDuplicate(), stopAfter == null ? StopAfter.AnyCreative : stopAfter, configuration.getWeightThreshold(), algorithms);
                        }
                    }
                }
                List<Rendering.Phase.ViewComponent.ScriptConfig> scriptsList = viewComponent.getScriptsList();
                // Each script config becomes a ScriptModel, so the result holds one entry per
                // input script and is empty when there are none.
                List scriptModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(scriptsList, 10));
                for (Rendering.Phase.ViewComponent.ScriptConfig scriptConfig : scriptsList) {
                    String scriptId = scriptConfig.getScriptId();
                    int priority = scriptConfig.getPriority();
                    String scriptSource = scriptConfig.getSource();
                    boolean forMainFrameOnly = scriptConfig.getForMainFrameOnly();
                    Rendering.Phase.ViewComponent.ScriptConfig.InjectTiming injectTiming = scriptConfig.getInjectTiming();
                    // Inject timing goes through a lookup table. 1 gives DocumentStart, 2 gives
                    // DocumentEnd, and anything else, a null timing included, gives null; the
                    // script is added either way.
                    int timingIndex = injectTiming == null ? -1 : EnumMappings.$EnumSwitchMapping$4[injectTiming.ordinal()];
                    scriptModels.add(new ScriptModel(scriptId, priority, timingIndex != 1 ? timingIndex != 2 ? null : ScriptInjectTiming.DocumentEnd : ScriptInjectTiming.DocumentStart, forMainFrameOnly, scriptSource));
                }
                return new ViewComponentModel(kind, name, resource, source, placeholder, nonEmptyText, layoutModel, appearanceModel, customParamsMap, animations, nativeParser, measurers, detectorConfig, scriptModels);
            }
        }
        return null;
    }

    /**
     * Builds a map keyed by AnimationEvent. Entries are skipped when the event string is
     * unrecognised or the style is neither fade nor slide. Fade is checked first, so a style
     * holding both counts as fade. A later animation for the same event replaces the earlier one
     * in the map.
     */
    public static HashMap parseAnimations(List list) {
        AnimationModel animationModel;
        HashMap animations = new HashMap();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Rendering.AdaptiveAnimation adaptiveAnimation = (Rendering.AdaptiveAnimation) it.next();
            AnimationEvent event = (AnimationEvent) ValueParsers.findByValue(AnimationEvent.values(), adaptiveAnimation.getEvent());
            if (event != null) {
                Rendering.AdaptiveAnimation.Style style = adaptiveAnimation.getStyle();
                if (style.hasFade()) {
                    Rendering.AdaptiveAnimation.FadeAnimationOption fade = style.getFade();
                    Rendering.AdaptiveAnimation.Timing fadeTiming = fade.getTiming();
                    // The fade branch passes 1 and no direction, while the slide branch passes 2
                    // and a direction. An unmatched timing function name stays null. The duration
                    // is multiplied by 1000 and rounded to a long, so 0.25 becomes 250.
                    animationModel = new AnimationModel(event, 1, (TimingFunction) ValueParsers.findByValue(TimingFunction.values(), fadeTiming.getFunction()), Rounding.roundToLong(fadeTiming.getDuration() * 1000), null);
                } else {
                    if (!style.hasSlide()) {
                        continue;
                    }
                    Rendering.AdaptiveAnimation.SlideAnimationOption slide = style.getSlide();
                    Rendering.AdaptiveAnimation.Timing slideTiming = slide.getTiming();
                    // An unmatched direction string stays null, but the slide animation is still
                    // stored.
                    animationModel = new AnimationModel(event, 2, (TimingFunction) ValueParsers.findByValue(TimingFunction.values(), slideTiming.getFunction()), Rounding.roundToLong(slideTiming.getDuration() * 1000), (SlideDirection) ValueParsers.findByValue(SlideDirection.values(), slide.getDirection()));
                }
                animations.put(event, animationModel);
            }
        }
        return animations;
    }

    /**
     * Returns null only for a null or default background; otherwise a BackgroundModel is returned
     * even if neither fill nor placeholder parsed. A color takes precedence over an image, and a
     * background with neither logs a message and has a null fill.
     */
    public static BackgroundModel parseBackground(Rendering.Background background) {
        Object content = null;
        PlaceholderValue placeholderValue = null;
        if (background == null || background == Rendering.Background.getDefaultInstance()) {
            return null;
        }
        BackgroundFill fill = null;
        if (background.hasColor()) {
            y5 parsedColor = parseColor(background.getColor());
            if (parsedColor == null) {
                // A color that fails to parse is logged and leaves the fill null, without
                // rejecting the background.
                Logger.log(new ParseMessage(22));
            } else {
                fill = new ColorBackgroundFill(parsedColor);
            }
        } else if (background.hasImage()) {
            ImageSpec parsedImage = parseImage(background.getImage());
            if (parsedImage == null) {
                Logger.log(new ParseMessage(24));
            } else {
                fill = new ImageBackgroundFill(parsedImage);
            }
        } else {
            Logger.log(new ParseMessage(25));
        }
        // Opacity is read from a double, so an unset value becomes 0.0f.
        float opacity = (float) background.getOpacity();
        Rendering.Placeholder placeholder = background.getPlaceholder();
        // The placeholder checks name, then color, then image. Each failure is logged and leaves
        // content null, so no PlaceholderValue is built.
        if (placeholder != null && placeholder != Rendering.Placeholder.getDefaultInstance()) {
            if (placeholder.hasName()) {
                String name = placeholder.getName();
                content = new NamedPlaceholder(name);
            } else if (placeholder.hasColor()) {
                y5 placeholderColor = parseColor(placeholder.getColor());
                if (placeholderColor == null) {
                    Logger.log(new PlaceholderMessage(0));
                } else {
                    content = new ColorPlaceholder(placeholderColor);
                }
            } else if (placeholder.hasImage()) {
                ImageSpec placeholderImage = parseImage(placeholder.getImage());
                if (placeholderImage == null) {
                    Logger.log(new ParseMessage(14));
                } else {
                    content = new ImagePlaceholder(placeholderImage);
                }
            } else {
                Logger.log(new ParseMessage(15));
            }
            if (content != null) {
                placeholderValue = new PlaceholderValue(content, 10);
            }
        }
        return new BackgroundModel(opacity, fill, placeholderValue);
    }

    /**
     * The four variants are tried in order: context color, context gradient, plain color,
     * gradient. The first one present decides the result. A present variant that fails to parse is
     * logged and returns null at once.
     */
    public static y5 parseColor(Rendering.Color color) {
        if (color == null || color == Rendering.Color.getDefaultInstance()) {
            return null;
        }
        Pair pair;
        if (color.hasContextColor()) {
            Integer contextColor = ValueParsers.colorFromString(color.getContextColor());
            if (contextColor == null) {
                Logger.log(new ParseMessage(16));
                return null;
            }
            // The flag paired with the source is true for the two context variants and false for
            // the plain ones; both go into the returned y5.
            pair = TuplesKt.to(new SolidColor(contextColor.intValue()), Boolean.TRUE);
        } else if (color.hasContextGradient()) {
            GradientSpec contextGradient = parseGradient(color.getContextGradient());
            if (contextGradient == null) {
                Logger.log(new ParseMessage(17));
                return null;
            }
            pair = TuplesKt.to(new GradientColor(contextGradient), Boolean.TRUE);
        } else if (color.hasColor()) {
            Integer plainColor = ValueParsers.colorFromString(color.getColor());
            if (plainColor == null) {
                Logger.log(new ParseMessage(18));
                return null;
            }
            pair = TuplesKt.to(new SolidColor(plainColor.intValue()), Boolean.FALSE);
        } else if (color.hasGradient()) {
            GradientSpec gradient = parseGradient(color.getGradient());
            if (gradient == null) {
                Logger.log(new ParseMessage(19));
                return null;
            }
            pair = TuplesKt.to(new GradientColor(gradient), Boolean.FALSE);
        } else {
            Logger.log(new ParseMessage(20));
            // With no variant set, the null source falls through to the null return below after
            // the log entry.
            pair = TuplesKt.to(null, Boolean.FALSE);
        }
        ColorSource colorSource = (ColorSource) pair.component1();
        boolean isContextColor = ((Boolean) pair.component2()).booleanValue();
        if (colorSource != null) {
            return new y5(colorSource, isContextColor);
        }
        return null;
    }

    /**
     * Type and direction must both match known enum values, or the gradient is rejected with a log
     * entry naming the bad string. Colors are checked only after that.
     */
    public static GradientSpec parseGradient(Rendering.Color.Gradient gradient) {
        if (gradient == null || gradient == Rendering.Color.Gradient.getDefaultInstance()) {
            return null;
        }
        String type = gradient.getType();
        GradientType gradientType = (GradientType) ValueParsers.findByValue(GradientType.values(), type);
        if (gradientType == null) {
            Logger.log(new androidx.constraintlayout.core.state.a_2(type, 11));
            return null;
        }
        String direction = gradient.getDirection();
        GradientDirection gradientDirection = (GradientDirection) ValueParsers.findByValue(GradientDirection.values(), direction);
        if (gradientDirection == null) {
            Logger.log(new androidx.constraintlayout.core.state.a_2(direction, 12));
            return null;
        }
        ProtocolStringList colorsList = gradient.getColorsList();
        ArrayList colors = new ArrayList();
        Iterator it = colorsList.iterator();
        while (it.hasNext()) {
            // Unparseable color strings are dropped instead of failing the gradient.
            Integer parsed = ValueParsers.colorFromString((String) it.next());
            if (parsed != null) {
                colors.add(parsed);
            }
        }
        // An empty result rejects the gradient, while a partial one is logged and kept. Example:
        // two color strings with one unparseable give a one-color gradient and a log entry.
        if (colors.isEmpty()) {
            Logger.log(new ParseMessage(21));
            return null;
        }
        if (colors.size() != colorsList.size()) {
            Logger.log(new ParseMessage(23));
        }
        return new GradientSpec(gradientType, gradientDirection, colors);
    }

    /**
     * Returns null when the image is unset or its resource yields null; the second case adds no
     * log entry here.
     */
    public static ImageSpec parseImage(Rendering.Image image) {
        if (image == null || image == Rendering.Image.getDefaultInstance()) {
            return null;
        }
        ResourceValue resource = parseResource(image.getResource());
        if (resource == null) {
            return null;
        }
        Rendering.Image.ScaleType scale = image.getScale();
        // 0 means no scale case matched. It is replaced by 1 at the end, so a null or unsupported
        // scale behaves like SCALE_TYPE_NONE, and only the unsupported case is logged.
        int scaleMode = 0;
        if (scale != null) {
            switch (scale) {
                case SCALE_TYPE_NONE:
                    scaleMode = 1;
                    break;
                case SCALE_TYPE_TO_FILL:
                    scaleMode = 2;
                    break;
                case SCALE_TYPE_ASPECT_FILL:
                    scaleMode = 3;
                    break;
                case SCALE_TYPE_ASPECT_FIT:
                    scaleMode = 4;
                    break;
                default:
                    Logger.log(new UnsupportedValueMessage(scale, 6));
                    break;
            }
        }
        return new ImageSpec(scaleMode != 0 ? scaleMode : 1, resource);
    }

    /**
     * Takes the first variant present among base64, url list, single url and payload. Null or
     * default input returns null without logging; a set resource whose variant cannot be used is
     * logged and also returns null.
     */
    public static ResourceValue parseResource(Rendering.Resource resource) {
        Object content = null;
        ResourceValue resourceValue = null;
        if (resource != null && resource != Rendering.Resource.getDefaultInstance()) {
            if (resource.hasBase64()) {
                String base64 = resource.getBase64();
                content = new Base64Resource(base64);
            } else if (resource.hasUrls()) {
                ProtocolStringList urlsList = resource.getUrls().getUrlsList();
                content = new UrlResource(urlsList);
            } else if (resource.hasUrl()) {
                String url = resource.getUrl();
                // A single url is wrapped in a one-element list so that both url forms produce the
                // same UrlResource shape.
                content = new UrlResource(CollectionsKt.listOf(url));
            } else if (resource.hasPayload()) {
                Rendering.Resource.Payload payload = resource.getPayload();
                // Html is checked before xml. A payload with neither is logged and leaves content
                // null.
                if (payload.hasHtml()) {
                    String html = payload.getHtml();
                    content = new HtmlResource(html);
                } else if (payload.hasXml()) {
                    content = new XmlResource(1);
                } else {
                    Logger.log(new ParseMessage(26));
                }
            } else {
                Logger.log(new ParseMessage(27));
            }
            if (content != null) {
                resourceValue = new ResourceValue(content, 4);
            }
        }
        return resourceValue;
    }
}
