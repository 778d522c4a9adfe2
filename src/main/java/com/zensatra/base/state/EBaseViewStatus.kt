/*
 * Three view states: loading, success and error.
 */
package com.zensatra.base.state

enum class EBaseViewStatus { LOADING, SUCCESS, ERROR }
