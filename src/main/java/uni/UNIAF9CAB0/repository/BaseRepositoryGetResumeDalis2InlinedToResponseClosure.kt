/*
 * Binds ResponseParser's parsed data type to resumeEditUserModel through the subclass's generic
 * argument.
 */
package uni.UNIAF9CAB0.repository

import uni.UNIAF9CAB0.model.resumeEditUserModel

class BaseRepositoryGetResumeDalis2InlinedToResponseClosure : ResponseParser<resumeEditUserModel>() {}
