/*
 * Error consumer that swallows every throwable passed to it and does nothing.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import io.reactivex.functions.Consumer

object FinishObservableErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
        // 此处 onError 不做任何处理
    }
}
