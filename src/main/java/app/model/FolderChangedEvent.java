package app.model;

/**
 * Posted when a private folder's content may have changed: the private tab rescans its folders.
 */
public class FolderChangedEvent {
}
