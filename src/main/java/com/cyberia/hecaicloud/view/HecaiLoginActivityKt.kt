/*
 * Page addresses that the login screen opens in its web view activity.
 */
package com.cyberia.hecaicloud.view

const val POLICY_URL = "https://yun.139.com/w/#/policy"
const val AGREEMENT_URL = "https://yun.139.com/w/#/agreement"
