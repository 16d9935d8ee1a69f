/*
 * Maps a SourceMessage to a SummaryMessage: it copies the id, then builds one EntrySummary per
 * source entry in iteration order, carrying the entry data's name, its state, kind and id, and
 * adds each to the summary.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class ProtoMapper {
	public static final int FLAGS;
	static {
		FLAGS = 0;
		Charset.forName("UTF-8");
	}

	public static SummaryMessage toProto(SourceMessage source) {
		BaseMessage builder = SummaryMessage.newBuilder();
		int id = source.getId();

		// Each setter writes to builder.instance directly, so copyOnWrite is called before every
		// write, here and for each entry field.
		builder.copyOnWrite();
		SummaryMessage.setId((SummaryMessage)builder.instance, id);
		for (SourceEntry next : source.getEntries()) {
			BaseMessage entryBuilder = EntrySummary.newBuilder();
			String name = next.getData().getName();

			entryBuilder.copyOnWrite();
			EntrySummary.setName((EntrySummary)entryBuilder.instance, name);
			EntryState state = next.getState();

			entryBuilder.copyOnWrite();
			EntrySummary.setState((EntrySummary)entryBuilder.instance, state);
			EntryKind kind = next.getKind();

			entryBuilder.copyOnWrite();
			EntrySummary.setKind((EntrySummary)entryBuilder.instance, kind);
			int entryId = next.getId();

			entryBuilder.copyOnWrite();
			EntrySummary.setId((EntrySummary)entryBuilder.instance, entryId);
			EntrySummary summary = (EntrySummary)entryBuilder.build();
			builder.copyOnWrite();
			SummaryMessage.addEntry((SummaryMessage)builder.instance, summary);
		}
		return (SummaryMessage)builder.build();
	}
}
