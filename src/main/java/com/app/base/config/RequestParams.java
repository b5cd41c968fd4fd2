/*
 * Process-wide, lazily created store of string request parameters keyed by name; booleans and
 * template ids are turned into strings before storage.
 */
package com.app.base.config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 参数集合（单例）
 */
public class RequestParams {
  /**
   * Keeps insertion order; putting an existing key again replaces its value but keeps its first
   * position.
   */
  private Map<String, String> params = new LinkedHashMap<>();

  /**
   * Loaded on the first getInstance call, which gives lazy, thread-safe creation of the single
   * instance.
   */
  static class SingletonHolder {
    private static RequestParams instance = new RequestParams();
  }

  public static RequestParams getInstance() {
    return SingletonHolder.instance;
  }

  public void putBoolean(String key, boolean value) {
    this.params.put(key, String.valueOf(value));
  }

  public void clear() {
    this.params.clear();
  }

  public void removeParam(String key) {
    this.params.remove(key);
  }

  public void putTemplateId(long templateId) {
    this.params.put("templateId", String.valueOf(templateId));
  }

}
