package app.ads;

/**
 * An item of a list or pager that may hold ads. Model id 1 marks an ad entry.
 */
public interface ItemModel {
    int getModelId();
}
