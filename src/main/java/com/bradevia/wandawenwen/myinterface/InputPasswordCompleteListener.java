/*
 * Callback that receives the completed password input as one string.
 */
package com.bradevia.wandawenwen.myinterface;

public interface InputPasswordCompleteListener
{
    void inputComplete(String content);
}
