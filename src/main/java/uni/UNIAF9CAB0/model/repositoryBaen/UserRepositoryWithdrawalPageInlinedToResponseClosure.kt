package uni.UNIAF9CAB0.model.repositoryBaen

import uni.UNIAF9CAB0.model.WithDrawalPageModel
import uni.UNIAF9CAB0.repository.ResponseParser

/** 提现信息 */
class  UserRepositoryWithdrawalPageInlinedToResponseClosure : ResponseParser<WithDrawalPageModel>() {}
