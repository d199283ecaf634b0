package tai.mengzhu.circle.event;

/**
 * Posted on EventBus when a note was added or changed.
 */
public class JiHuaChangedEvent {
}
