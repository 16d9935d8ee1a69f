package unnamed;

import java.util.List;

// The types that the generated messages and ProtoMapper name but the first commit does not hold.
// The schema strings are blank, so the nested messages' own fields are unknown: each is a
// NestedMessage (a message without fields). Comments name the files that use each type.

final class BodyMessage extends NestedMessage {} // RecordMessage2
final class CategoryMessage extends NestedMessage {} // ExpenseMessage
final class ChildMessageB extends NestedMessage {} // EventMessage
final class ChildMessageC extends NestedMessage {} // EventMessage, ExpenseMessage
final class ChildMessageD extends NestedMessage {} // ItemMessage
final class ChildMessageE extends NestedMessage {} // ConfigMessage, PreferenceMessage
final class ConfigItem extends NestedMessage {} // ConfigMessage3
final class ConfigValue extends NestedMessage {} // GeneratedSettings

// TariffMessage
final class ContainingTypeHolder extends NestedMessage {
    static ContainingTypeHolder getDefaultInstance() {
        return (ContainingTypeHolder) defaultInstanceOf(ContainingTypeHolder.class);
    }
}

// ProtoConfigMessage
final class DetailMessage extends NestedMessage {
    static DetailMessage getDefaultInstance() {
        return (DetailMessage) defaultInstanceOf(DetailMessage.class);
    }
}
final class DetailsMessage extends NestedMessage {} // ProtoStateMessage, ReceiptMessage
final class DetailSpec extends NestedMessage {} // TuningSettings
final class EntryChoiceMessage extends NestedMessage {} // EntryListMessage
final class EntryMessage extends NestedMessage {} // EntriesMessage, ProtoMessageB, ProtoStateMessage, ReadingSettingsListMessage
final class EntryOptionMessage extends NestedMessage {} // EntryListMessage
final class EnumType extends NestedMessage {} // TariffMessage
final class f31 extends NestedMessage {} // ConfigMessage2
final class FirstEnum extends NestedMessage {} // ConfigMessage4
final class HeaderMessage extends NestedMessage {} // ReceiptMessage, RecordMessage2
final class KeyMaterial extends NestedMessage {} // KeyPairMessage

// KeyTemplate2
final class KeyParams extends NestedMessage {
    static KeyParams getDefaultInstance() {
        return (KeyParams) defaultInstanceOf(KeyParams.class);
    }
}
final class LabelMessage extends NestedMessage {} // SchemaMessage
final class LineItemMessage extends NestedMessage {} // ExpenseMessage
final class ListItemA extends NestedMessage {} // ConfigMessage4
final class ListItemB extends NestedMessage {} // ConfigMessage4
final class ListItemC extends NestedMessage {} // ConfigMessage4
final class LocationInfo extends NestedMessage {} // RequestMessage
final class LocationMessage extends NestedMessage {} // ProtoStateMessage
final class MetaMessage extends NestedMessage {} // ReceiptMessage
final class NestedConfigMessage extends NestedMessage {} // ConfigMessage
final class NestedProtoMessage extends NestedMessage {} // ProtoMessageWithFloat
final class NestedTypeA extends NestedMessage {} // ProtoMessageRecord
final class NestedTypeB extends NestedMessage {} // ProtoMessageRecord
final class NestedTypeC extends NestedMessage {} // ProtoMessageRecord
final class OptionEntryMessage extends NestedMessage {} // OptionsMessage
final class OptionMessage extends NestedMessage {} // LanguageMessage
final class PreferenceMap extends NestedMessage {} // PreferenceMessage
final class PrimaryKeyPart extends NestedMessage {} // KeyPairMessage
final class ProfileField extends NestedMessage {} // ProfileMessage
final class ProtoEnum extends NestedMessage {} // ConfigMessage, PreferenceMessage, ProtoMessage2
final class ProtoMessageWithBool extends NestedMessage {} // ProtoDisplayMessage
final class ProtoMessageWithInt extends NestedMessage {} // ProtoDisplayMessage
final class ProtoNestedMessage extends NestedMessage {} // ProtoDisplayMessage
final class RecordHeader extends NestedMessage {} // RecordMessage
final class RefMessageB extends NestedMessage {} // ObjectRefMessage
final class RefMessageC extends NestedMessage {} // ObjectRefMessage
final class RequestEntry extends NestedMessage {} // RequestMessage
final class RequestItem extends NestedMessage {} // RequestMessage
final class SecondaryKeyPart extends NestedMessage {} // KeyPairMessage
final class SecondEnum extends NestedMessage {} // ConfigMessage4
final class Settings extends NestedMessage {} // ProtoMessage
final class SettingsItemMessage extends NestedMessage {} // SettingsMessage
final class SettingsValue extends NestedMessage {} // GeneratedSettings
final class ShadowMessage extends NestedMessage {} // ProtoDisplayMessage
final class StateSpec extends NestedMessage {} // SettingsMessage5
final class StyleMessage extends NestedMessage {} // ProtoDisplayMessage
final class TargetMessage extends NestedMessage {} // ScaleSettingsMessage
final class TimingMessage extends NestedMessage {} // RequestMessage2
final class TripEntry extends NestedMessage {} // TripListMessage
final class UriItem extends NestedMessage {} // UriListMessage
final class VehicleRecordValue extends NestedMessage {} // VehicleRecordMessage

// A check of an enum field's numbers. The enums' numbers are not in this build either, so the
// verifiers below accept every number.
interface EnumVerifier {
    EnumVerifier ANY = number -> true;

    boolean isInRange(int number);
}

// FloatMessage, IdNameMessage, LocationSettings, PointSettingsMessage, TariffMessage, TextSettingsMessage
final class ProtoConstants {
    static final EnumVerifier ENUM_VERIFIER = EnumVerifier.ANY;
    static final EnumVerifier FIELD_INFO = EnumVerifier.ANY;
    static final EnumVerifier POINT_FIRST_VERIFIER = EnumVerifier.ANY;
    static final EnumVerifier POINT_SECOND_VERIFIER = EnumVerifier.ANY;
    static final EnumVerifier TEXT_VERIFIER = EnumVerifier.ANY;
    static final EnumVerifier VERIFIER = EnumVerifier.ANY;
}

// ProtoDisplayMessage, SettingsMessage2
final class EnumVerifiers {
    static final EnumVerifier MODE_VERIFIER = EnumVerifier.ANY;
    static final EnumVerifier FIRST_FIELD_VERIFIER = EnumVerifier.ANY;
    static final EnumVerifier SECOND_FIELD_VERIFIER = EnumVerifier.ANY;
    static final EnumVerifier THIRD_FIELD_VERIFIER = EnumVerifier.ANY;
}

// ExpenseMessage
final class ValueVerifier {
    static final EnumVerifier INSTANCE = EnumVerifier.ANY;
}

// SessionSettingsMessage
final class SessionVersion {
    static final EnumVerifier VERIFIER = EnumVerifier.ANY;
}

// ConfigMessage2
final class gu0 {
    static final EnumVerifier e = EnumVerifier.ANY;
    static final EnumVerifier f = EnumVerifier.ANY;
}

// ProtoMessage: a field's default value, blank like the rest of its schema.
final class ProtoDefaults {
    static final String DEFAULT_STRING = "";
}

// ProtoMessageRecord: the kind of a field in its schema.
enum ProtoFieldType {
    TEXT
}

// TariffMessage: the wire type of a map entry's value.
enum FieldType {
    INT32
}

// ProtoMapper.toProto: the source it reads and the two messages it builds.
final class SourceMessage {
    private final int id;
    private final List<SourceEntry> entries;

    SourceMessage(int id, List<SourceEntry> entries) {
        this.id = id;
        this.entries = entries;
    }

    int getId() {
        return this.id;
    }

    List<SourceEntry> getEntries() {
        return this.entries;
    }
}

final class SourceEntry {
    private final SourceData data;
    private final EntryState state;
    private final EntryKind kind;
    private final int id;

    SourceEntry(SourceData data, EntryState state, EntryKind kind, int id) {
        this.data = data;
        this.state = state;
        this.kind = kind;
        this.id = id;
    }

    SourceData getData() {
        return this.data;
    }

    EntryState getState() {
        return this.state;
    }

    EntryKind getKind() {
        return this.kind;
    }

    int getId() {
        return this.id;
    }
}

final class SourceData {
    private final String name;

    SourceData(String name) {
        this.name = name;
    }

    String getName() {
        return this.name;
    }
}

// The entry states and kinds; their values are not in this build.
enum EntryState {
}

enum EntryKind {
}

final class SummaryMessage extends Context2 {
    private static final SummaryMessage DEFAULT_INSTANCE = new SummaryMessage();
    private int id_;
    private FieldSet entries_ = ObjectArrayList.EMPTY;

    static {
        registerDefaultInstance(SummaryMessage.class, DEFAULT_INSTANCE);
    }

    static BaseMessage newBuilder() {
        return DEFAULT_INSTANCE.newBuilderInstance();
    }

    static void setId(SummaryMessage message, int value) {
        message.id_ = value;
    }

    static void addEntry(SummaryMessage message, EntrySummary value) {
        if (!((AbstractProtoList) message.entries_).mutable) {
            message.entries_ = message.entries_.mutableCopyWithCapacity(message.entries_.size() * 2 + 1);
        }
        message.entries_.add(value);
    }

    @Override
    public Object dispatchMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new SummaryMessage();
            case 5:
                return new ContextMessage(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}

final class EntrySummary extends Context2 {
    private static final EntrySummary DEFAULT_INSTANCE = new EntrySummary();
    private String name_ = "";
    private EntryState state_;
    private EntryKind kind_;
    private int id_;

    static {
        registerDefaultInstance(EntrySummary.class, DEFAULT_INSTANCE);
    }

    static BaseMessage newBuilder() {
        return DEFAULT_INSTANCE.newBuilderInstance();
    }

    static void setName(EntrySummary message, String value) {
        message.name_ = value;
    }

    static void setState(EntrySummary message, EntryState value) {
        message.state_ = value;
    }

    static void setKind(EntrySummary message, EntryKind value) {
        message.kind_ = value;
    }

    static void setId(EntrySummary message, int value) {
        message.id_ = value;
    }

    @Override
    public Object dispatchMethod(int method) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 4:
                return new EntrySummary();
            case 5:
                return new ContextMessage(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
