/*
 * Computes a content fingerprint string for a file or stream. Data is read in 4 MB blocks and each
 * block is hashed with SHA-1. One block's digest, or for several blocks a SHA-1 over all block
 * digests joined in order, gets one marker byte in front and is encoded as URL-safe Base64 without
 * line breaks. computeFileEtag opens the file, passes its stream and length to computeStreamEtag,
 * and closes the stream afterwards.
 */
package com.app.base.upload.img.impl;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** 用于计算 Etag */
public final class FileEtag {

  /**
   * 计算文件的 Etag
   *
   * @param f 待计算Etag的文件
   */
  public static String computeFileEtag(File f) throws IOException {
    String etag = null;
    InputStream inputStream = null;
    try {
      inputStream = new FileInputStream(f);
      // The file length is given as the expected size, so the stream must deliver at least that
      // many bytes.
      etag = computeStreamEtag(inputStream, f.length());
    } finally {
      if (inputStream != null) {
        try {
          // A failure to close is only printed, so it never replaces the computed result or an
          // exception thrown while reading.
          inputStream.close();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return etag;
  }

  /**
   * 计算输入流的 Etag：按 4MB 分块求 sha-1，多块时再对各块摘要求 sha-1，
   * 前缀一个标记字节后做 URL 安全的 Base64 编码
   *
   * @param is 待计算Etag的输入流
   * @param size 流的长度
   */
  public static String computeStreamEtag(InputStream is, long size) throws IOException {
    byte[] readBuf = new byte[65536];
    final int blocksize = 1024 * 1024 * 4;
    if (size == 0) {
      // An empty input returns a fixed string at once, without reading the stream or creating a
      // digest.
      return "Fto5o-5ea0sNMlW_75VgGJCv2AcJ";
    }
    // Ceiling division, e.g. 9 MB gives (9 + 4 - 1) / 4 = 3 blocks of 4, 4 and 1 MB.
    int blockcount = (int) ((size + blocksize - 1) / blocksize);
    byte[][] sha1Buf = new byte[blockcount][];

    for (int i = 0; i < blockcount; i++, size -= blocksize) {
      // Size drops by blocksize on each pass, so the last block takes only the remainder.
      int bufSize = (int) (size > blocksize ? blocksize : size);
      MessageDigest sha1;
      try {
        sha1 = MessageDigest.getInstance("sha-1");
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        continue;
      }
      while (bufSize != 0) {
        // Each read asks for at most 64 KB, so a full 4 MB block takes at least 64 reads.
        int readSize = 0x10000 > bufSize ? bufSize : 0x10000;
        // read may return fewer bytes than asked for, so the loop repeats until the block's byte
        // count reaches zero.
        readSize = is.read(readBuf, 0, readSize);
        if (readSize < 0) {
          throw new IOException("stream ended before the expected size was read");
        }
        sha1.update(readBuf, 0, readSize);
        bufSize -= readSize;
      }
      sha1Buf[i] = sha1.digest();
    }

    byte[] resultBuf = sha1Buf[0];

    if (blockcount != 1) {
      MessageDigest finalSha1;
      try {
        finalSha1 = MessageDigest.getInstance("sha-1");
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
        return null;
      }
      for (int i = 0; i < blockcount; i++) {
        // Block digests are fed in block order, so the same blocks in another order give a
        // different result.
        finalSha1.update(sha1Buf[i]);
      }
      resultBuf = finalSha1.digest();
    }
    byte sha1_mix_buf[] = new byte[1 + resultBuf.length];
    // The first byte differs between the single-block and multi-block paths, so the encoded string
    // shows which path produced the digest.
    sha1_mix_buf[0] = (byte) (blockcount == 1 ? 0x16 : 0x96);
    System.arraycopy(resultBuf, 0, sha1_mix_buf, 1, resultBuf.length);
    String base64Etag = Base64.encodeToString(sha1_mix_buf, Base64.URL_SAFE | Base64.NO_WRAP);
    return base64Etag;
  }
}
