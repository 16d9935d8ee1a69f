package unnamed;

// Placeholders for the classes BitmapFilters.registerEncoders binds and the encoders it binds them
// to, named nowhere else (the encoder library's model types, stripped from this build).

final class Model01 {}
final class Model02 {}
final class Model03 {}
final class Model04 {}
final class Model05 {}
final class Model06 {}
final class Model07 {}
final class Model08 {}
final class Model09 {}
final class Model10 {}
final class Model11 {}
final class Model12 {}
final class Model13 {}
final class Model14 {}
final class Model15 {}
final class Model16 {}
final class Model17 {}
final class Model18 {}
final class Model19 {}
final class Model20 {}
final class Model21 {}
final class NavigationHelper {}
final class Model22 {}
final class Model23 {}
final class Model24 {}
final class Model25 {}
final class Model26 {}
final class Model27 {}
final class Model28 {}
final class Model29 {}
final class Model30 {}
final class Model31 {}
final class DialogUtils {}
final class Model32 {}
final class Model33 {}
final class ContinuationInterceptor {}
final class Registration {}
final class Model34 {}
final class Model35 {}
final class Model36 {}
final class Model37 {}
final class Model38 {}
final class Model39 {}
final class Model40 {}
final class Model41 {}
final class Model42 {}
final class Model43 {}
final class Model44 {}
final class Model45 {}
final class Model46 {}
final class Model47 {}
final class Model48 {}
final class Model49 {}
final class Model50 {}
final class Model51 {}
final class Model52 {}
final class Model53 {}
final class Model54 {}
final class Model55 {}
final class Model56 {}
final class Model57 {}
final class Model58 {}
final class Model59 {}
final class Model60 {}
final class Model61 {}
final class Model62 {}
final class Model63 {}
final class Model64 {}
final class Model65 {}
final class Model66 {}
final class Model67 {}
final class Model68 {}
final class Model69 {}
final class Model70 {}
final class Model71 {}
final class Tasks {}
final class MapUtil {}
final class ResultWrapper {}
final class Preconditions2 {}
final class SetUtils {}
final class RangeUtil {}
final class Model72 {}
final class Model73 {}
final class Model74 {}
final class Model75 {}
final class Model76 {}
final class Model77 {}
final class Model78 {}
final class Model79 {}
final class Model80 {}
final class Model81 {}
final class Model82 {}
final class Model83 {}
final class Model84 {}

final class ComponentSetEncoder implements ErrorHandler { static final ComponentSetEncoder INSTANCE = new ComponentSetEncoder(); }
final class MetadataEncoder implements ErrorHandler { static final MetadataEncoder INSTANCE = new MetadataEncoder(); }
final class FirebaseMessagingPrefsEncoder implements ErrorHandler { static final FirebaseMessagingPrefsEncoder INSTANCE = new FirebaseMessagingPrefsEncoder(); }
final class ExceptionWrapperEncoder implements ErrorHandler { static final ExceptionWrapperEncoder INSTANCE = new ExceptionWrapperEncoder(); }
final class Model01Encoder implements ErrorHandler { static final Model01Encoder INSTANCE = new Model01Encoder(); }
final class RangeUtilEncoder implements ErrorHandler { static final RangeUtilEncoder INSTANCE = new RangeUtilEncoder(); }
final class Model02Encoder implements ErrorHandler { static final Model02Encoder INSTANCE = new Model02Encoder(); }
final class Model03Encoder implements ErrorHandler { static final Model03Encoder INSTANCE = new Model03Encoder(); }
final class Model05Encoder implements ErrorHandler { static final Model05Encoder INSTANCE = new Model05Encoder(); }
final class ParallelismCheckerEncoder implements ErrorHandler { static final ParallelismCheckerEncoder INSTANCE = new ParallelismCheckerEncoder(); }
final class Model06Encoder implements ErrorHandler { static final Model06Encoder INSTANCE = new Model06Encoder(); }
final class BaseLoaderEncoder implements ErrorHandler { static final BaseLoaderEncoder INSTANCE = new BaseLoaderEncoder(); }
final class Model08Encoder implements ErrorHandler { static final Model08Encoder INSTANCE = new Model08Encoder(); }
final class Model09Encoder implements ErrorHandler { static final Model09Encoder INSTANCE = new Model09Encoder(); }
final class Model11Encoder implements ErrorHandler { static final Model11Encoder INSTANCE = new Model11Encoder(); }
final class Model12Encoder implements ErrorHandler { static final Model12Encoder INSTANCE = new Model12Encoder(); }
final class Model13Encoder implements ErrorHandler { static final Model13Encoder INSTANCE = new Model13Encoder(); }
final class Model14Encoder implements ErrorHandler { static final Model14Encoder instance = new Model14Encoder(); }
final class Utf8CheckerEncoder implements ErrorHandler { static final Utf8CheckerEncoder INSTANCE = new Utf8CheckerEncoder(); }
final class Model18Encoder implements ErrorHandler { static final Model18Encoder instance = new Model18Encoder(); }
final class Model20Encoder implements ErrorHandler { static final Model20Encoder INSTANCE = new Model20Encoder(); }
final class Model21Encoder implements ErrorHandler { static final Model21Encoder INSTANCE = new Model21Encoder(); }
final class LineJoinerEncoder implements ErrorHandler { static final LineJoinerEncoder INSTANCE = new LineJoinerEncoder(); }
final class Model22Encoder implements ErrorHandler { static final Model22Encoder INSTANCE = new Model22Encoder(); }
final class Model23Encoder implements ErrorHandler { static final Model23Encoder INSTANCE = new Model23Encoder(); }
final class Model24Encoder implements ErrorHandler { static final Model24Encoder INSTANCE = new Model24Encoder(); }
final class Model26Encoder implements ErrorHandler { static final Model26Encoder INSTANCE = new Model26Encoder(); }
final class Model27Encoder implements ErrorHandler { static final Model27Encoder INSTANCE = new Model27Encoder(); }
final class StepMathEncoder implements ErrorHandler { static final StepMathEncoder INSTANCE = new StepMathEncoder(); }
final class ToggleListenerEncoder implements ErrorHandler { static final ToggleListenerEncoder INSTANCE = new ToggleListenerEncoder(); }
final class Model28Encoder implements ErrorHandler { static final Model28Encoder INSTANCE = new Model28Encoder(); }
final class ReportActionsEncoder implements ErrorHandler { static final ReportActionsEncoder INSTANCE = new ReportActionsEncoder(); }
final class Model29Encoder implements ErrorHandler { static final Model29Encoder INSTANCE = new Model29Encoder(); }
final class TransferViewsEncoder implements ErrorHandler { static final TransferViewsEncoder INSTANCE = new TransferViewsEncoder(); }
final class FontResourceParserEncoder implements ErrorHandler { static final FontResourceParserEncoder INSTANCE = new FontResourceParserEncoder(); }
final class Model31Encoder implements ErrorHandler { static final Model31Encoder INSTANCE = new Model31Encoder(); }
final class DialogUtilsEncoder implements ErrorHandler { static final DialogUtilsEncoder INSTANCE = new DialogUtilsEncoder(); }
final class Model32Encoder implements ErrorHandler { static final Model32Encoder INSTANCE = new Model32Encoder(); }
final class Model33Encoder implements ErrorHandler { static final Model33Encoder INSTANCE = new Model33Encoder(); }
final class ContinuationInterceptorEncoder implements ErrorHandler { static final ContinuationInterceptorEncoder INSTANCE = new ContinuationInterceptorEncoder(); }
final class ValueStoreEncoder implements ErrorHandler { static final ValueStoreEncoder INSTANCE = new ValueStoreEncoder(); }
final class RegistrationEncoder implements ErrorHandler { static final RegistrationEncoder INSTANCE = new RegistrationEncoder(); }
final class Model35Encoder implements ErrorHandler { static final Model35Encoder INSTANCE = new Model35Encoder(); }
final class HashIndexSearchEncoder implements ErrorHandler { static final HashIndexSearchEncoder INSTANCE = new HashIndexSearchEncoder(); }
final class ResourceCloserEncoder implements ErrorHandler { static final ResourceCloserEncoder INSTANCE = new ResourceCloserEncoder(); }
final class Model36Encoder implements ErrorHandler { static final Model36Encoder INSTANCE = new Model36Encoder(); }
final class MapUtilEncoder implements ErrorHandler { static final MapUtilEncoder INSTANCE = new MapUtilEncoder(); }
final class ConstantHolderEncoder implements ErrorHandler { static final ConstantHolderEncoder INSTANCE = new ConstantHolderEncoder(); }
final class Model37Encoder implements ErrorHandler { static final Model37Encoder INSTANCE = new Model37Encoder(); }
final class NoopMonitorsEncoder implements ErrorHandler { static final NoopMonitorsEncoder INSTANCE = new NoopMonitorsEncoder(); }
final class Model39Encoder implements ErrorHandler { static final Model39Encoder INSTANCE = new Model39Encoder(); }
final class Model40Encoder implements ErrorHandler { static final Model40Encoder INSTANCE = new Model40Encoder(); }
final class Model41Encoder implements ErrorHandler { static final Model41Encoder INSTANCE = new Model41Encoder(); }
final class Model42Encoder implements ErrorHandler { static final Model42Encoder INSTANCE = new Model42Encoder(); }
final class Model43Encoder implements ErrorHandler { static final Model43Encoder INSTANCE = new Model43Encoder(); }
final class Model44Encoder implements ErrorHandler { static final Model44Encoder INSTANCE = new Model44Encoder(); }
final class Model46Encoder implements ErrorHandler { static final Model46Encoder INSTANCE = new Model46Encoder(); }
final class Model47Encoder implements ErrorHandler { static final Model47Encoder INSTANCE = new Model47Encoder(); }
final class ScopeSetEncoder implements ErrorHandler { static final ScopeSetEncoder INSTANCE = new ScopeSetEncoder(); }
final class CmacUtilsEncoder implements ErrorHandler { static final CmacUtilsEncoder INSTANCE = new CmacUtilsEncoder(); }
final class TopicButtonFactoryEncoder implements ErrorHandler { static final TopicButtonFactoryEncoder INSTANCE = new TopicButtonFactoryEncoder(); }
final class Model48Encoder implements ErrorHandler { static final Model48Encoder INSTANCE = new Model48Encoder(); }
final class HashingEncoder implements ErrorHandler { static final HashingEncoder INSTANCE = new HashingEncoder(); }
final class Model52Encoder implements ErrorHandler { static final Model52Encoder INSTANCE = new Model52Encoder(); }
final class BaseMessageEncoder implements ErrorHandler { static final BaseMessageEncoder INSTANCE = new BaseMessageEncoder(); }
final class Model54Encoder implements ErrorHandler { static final Model54Encoder INSTANCE = new Model54Encoder(); }
final class Model57Encoder implements ErrorHandler { static final Model57Encoder INSTANCE = new Model57Encoder(); }
final class Model59Encoder implements ErrorHandler { static final Model59Encoder INSTANCE = new Model59Encoder(); }
final class ParsedRecordEncoder implements ErrorHandler { static final ParsedRecordEncoder INSTANCE = new ParsedRecordEncoder(); }
final class Model60Encoder implements ErrorHandler { static final Model60Encoder INSTANCE = new Model60Encoder(); }
final class Poly1305Encoder implements ErrorHandler { static final Poly1305Encoder INSTANCE = new Poly1305Encoder(); }
final class Model61Encoder implements ErrorHandler { static final Model61Encoder INSTANCE = new Model61Encoder(); }
final class BitmapEnhancerEncoder implements ErrorHandler { static final BitmapEnhancerEncoder instance = new BitmapEnhancerEncoder(); }
final class VehicleListUiEncoder implements ErrorHandler { static final VehicleListUiEncoder INSTANCE = new VehicleListUiEncoder(); }
final class Model62Encoder implements ErrorHandler { static final Model62Encoder INSTANCE = new Model62Encoder(); }
final class FloatRounderEncoder implements ErrorHandler { static final FloatRounderEncoder INSTANCE = new FloatRounderEncoder(); }
final class Model63Encoder implements ErrorHandler { static final Model63Encoder INSTANCE = new Model63Encoder(); }
final class ParcelWriterEncoder implements ErrorHandler { static final ParcelWriterEncoder INSTANCE = new ParcelWriterEncoder(); }
final class Model64Encoder implements ErrorHandler { static final Model64Encoder INSTANCE = new Model64Encoder(); }
final class ResultWrapperEncoder implements ErrorHandler { static final ResultWrapperEncoder INSTANCE = new ResultWrapperEncoder(); }
final class Model65Encoder implements ErrorHandler { static final Model65Encoder INSTANCE = new Model65Encoder(); }
final class IndexChecksEncoder implements ErrorHandler { static final IndexChecksEncoder INSTANCE = new IndexChecksEncoder(); }
final class Model66Encoder implements ErrorHandler { static final Model66Encoder INSTANCE = new Model66Encoder(); }
final class Model67Encoder implements ErrorHandler { static final Model67Encoder INSTANCE = new Model67Encoder(); }
final class KeyTemplatesEncoder implements ErrorHandler { static final KeyTemplatesEncoder INSTANCE = new KeyTemplatesEncoder(); }
final class Model68Encoder implements ErrorHandler { static final Model68Encoder INSTANCE = new Model68Encoder(); }
final class Model69Encoder implements ErrorHandler { static final Model69Encoder INSTANCE = new Model69Encoder(); }
final class Model70Encoder implements ErrorHandler { static final Model70Encoder INSTANCE = new Model70Encoder(); }
final class TextEscaperEncoder implements ErrorHandler { static final TextEscaperEncoder INSTANCE = new TextEscaperEncoder(); }
final class TasksEncoder implements ErrorHandler { static final TasksEncoder INSTANCE = new TasksEncoder(); }
final class TextFormatEscaperEncoder implements ErrorHandler { static final TextFormatEscaperEncoder INSTANCE = new TextFormatEscaperEncoder(); }
final class Model73Encoder implements ErrorHandler { static final Model73Encoder INSTANCE = new Model73Encoder(); }
final class Model74Encoder implements ErrorHandler { static final Model74Encoder INSTANCE = new Model74Encoder(); }
final class Model75Encoder implements ErrorHandler { static final Model75Encoder INSTANCE = new Model75Encoder(); }
final class Utf8UtilsEncoder implements ErrorHandler { static final Utf8UtilsEncoder INSTANCE = new Utf8UtilsEncoder(); }
final class UrlUtilsEncoder implements ErrorHandler { static final UrlUtilsEncoder INSTANCE = new UrlUtilsEncoder(); }
final class Model77Encoder implements ErrorHandler { static final Model77Encoder INSTANCE = new Model77Encoder(); }
final class ActivityUtilEncoder implements ErrorHandler { static final ActivityUtilEncoder INSTANCE = new ActivityUtilEncoder(); }
final class Model80Encoder implements ErrorHandler { static final Model80Encoder INSTANCE = new Model80Encoder(); }
final class ReaderUtilsEncoder implements ErrorHandler { static final ReaderUtilsEncoder INSTANCE = new ReaderUtilsEncoder(); }
final class Model81Encoder implements ErrorHandler { static final Model81Encoder instance = new Model81Encoder(); }
