package app.model;

/**
 * Posted when the first tab is tapped: the local tab reloads its ad and redraws its list.
 */
public class RefreshEvent {
}
