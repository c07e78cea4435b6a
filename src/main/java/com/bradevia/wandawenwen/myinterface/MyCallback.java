/*
 * Generic two-outcome callback, with a success value of type S or a failure value of type U.
 */
package com.bradevia.wandawenwen.myinterface;

public interface MyCallback<S,U>
{
    void  onSuccessed(S s);
    void  onFailed(U u);
}
