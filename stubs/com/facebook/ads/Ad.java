// Stand-in for the Audience Network ad SDK, which no registry serves: an ad that its listener is told about.
package com.facebook.ads;

/**
 * Declares no methods, unlike the SDK's Ad, which has destroy.
 */
public interface Ad {
}
