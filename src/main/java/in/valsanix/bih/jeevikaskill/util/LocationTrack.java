/*
 * Declares LocationTrack, a public class with no fields or methods.
 */
package in.valsanix.bih.jeevikaskill.util;

public class LocationTrack {
}
