package uni.UNIAF9CAB0.view
