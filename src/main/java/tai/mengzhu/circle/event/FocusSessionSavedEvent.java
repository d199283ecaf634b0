package tai.mengzhu.circle.event;

/**
 * Posted on EventBus when a focus session was stored.
 */
public class FocusSessionSavedEvent {
}
