package ad.helper.openbidding.initialize;

/**
 * Told once whether the SDK's initialisation completed.
 */
public interface BidmadInitializeListener {
    void onInitialized(boolean completed);
}
