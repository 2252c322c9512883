/*
 * Contract for handling a Protocol; process returns a boolean result for each one.
 */
package com.brivato.game;

import com.fentarex.common.Protocol;

public interface ProtocolListener {
    public boolean process(Protocol p);
}
