/*
 * Hashes UTF-8 text with SHA-256, either plain or as a keyed HMAC, and returns the digest as
 * lowercase hex, which is 64 characters in both cases.
 */
package at.ixdavan.school.learninglab;

import java.nio.charset.StandardCharsets;

public class Hashing {

  public static String sha256(String s) {
    return com.google.common.hash.Hashing.sha256().hashString(s, StandardCharsets.UTF_8).toString();
  }

  public static String hmacSha256(String s, String key) {
    return com.google.common.hash.Hashing.hmacSha256(key.getBytes(StandardCharsets.UTF_8))
        .hashString(s, StandardCharsets.UTF_8).toString();
  }

}
