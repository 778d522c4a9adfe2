package uni.UNIAF9CAB0.utils

import uni.UNIAF9CAB0.model.queryCardCoinModel
import uni.UNIAF9CAB0.repository.ResponseParser

/**
 * Response parser for queryCardCoinModel
 */
class IsCardQzVipNameMemberCheckInfoInvokeSuspendInlinedToResponseClosure1x1 : ResponseParser<queryCardCoinModel>()
