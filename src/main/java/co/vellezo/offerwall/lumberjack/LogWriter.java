/*
 * The local log store: insertLog stores an event and returns its row id, rowCount counts the
 * stored events, popAll removes and returns them.
 */
package co.vellezo.offerwall.lumberjack;

import co.vellezo.offerwall.lumberjack.data.dto.EventData;

import java.util.List;

public interface LogWriter {
    long insertLog(EventData event);

    int rowCount();

    List<EventData> popAll();
}
