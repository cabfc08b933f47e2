package com.tormevia.nmg.net
