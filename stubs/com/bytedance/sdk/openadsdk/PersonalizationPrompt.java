// Stand-in for the ad SDK (not served by Maven Central; not the real SDK): the personalization entry of the dislike data.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
