/*
 * Turns every throwable into Unit without inspecting it, discarding the error.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import io.reactivex.functions.Function

object SynLockStatusErrorMapper : Function<Throwable, Unit> {
    override fun apply(t: Throwable) {
        // 此处 onError 不做任何处理
    }
}
