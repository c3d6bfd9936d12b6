/*
 * Declares the contract for a call-signaling client. It reports its own party id and takes one
 * callbacks object. It also sends session, invitation, ICE candidate, offer, answer, hangup,
 * validation and termination requests. Apart from getPartyId, every method returns void.
 */
package com.dorrevex.internals;

import java.util.List;
import java.util.Map;

public interface CallSignalingApi 
{
    public abstract String getPartyId();
    public abstract void setCallbacks(CallSignalingCallbacks callback);
    
    public abstract void createSession(final List<String> listOfParties, final String sessionType);
    public abstract void sendInvitations(final String sessionId, final List<String> listOfParties,
            final String sessionUserName, final Map<String, String> header);
    public abstract void sendICECandidate(final String id, final String a);
    public abstract void sendOffer(final String partyId, final String sessionId, final int mode);
    public abstract void sendAnswer(final String partyId, final String sessionId, final int mode);

    /**
     * Takes a list of session ids, so one call can cover several sessions.
     */
    public abstract void sendHangup(final List<String> sessionIdList);
    public abstract void validateSession(final String sessionId);
    public abstract void terminateSession(final String sessionId);
}
