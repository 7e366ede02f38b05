package app.ads2;

import app.catalog.ImpReport;
import app.proto.MessageBuilder;

/**
 * The offer-wall page showed the app at index (OfferWallBridge.setVisibleAppIndex): the
 * impression keeps the furthest index shown.
 */
public final class AppIndexTask implements Runnable {
	public final OfferWallBridge bridge;
	public final int id;

	public AppIndexTask(OfferWallBridge bridge, int id) {
		this.bridge = bridge;
		this.id = id;
	}

	@Override
	public void run() {
		final MessageBuilder builder = bridge.impressionBuilder;
		final ImpReport message = (ImpReport) builder.instance;
		// Bit 8 marks the value as present; a present value is only replaced by a larger one.
		if((message.bitField & 8) != 8 || id > message.value)
		{
			// The builder copies its instance before any write, so the report is fetched
			// again afterwards.
			builder.copyOnWrite();
			final ImpReport report = (ImpReport)builder.instance;
			report.bitField |= 8;
			report.value = id;
		}
	}
}
